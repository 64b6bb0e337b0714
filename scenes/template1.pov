#version 3.7;
global_settings { assumed_gamma 1.0 }
#include "colors.inc"
#declare Texture_1 = texture { pigment { color White } finish { phong 0.8 } }
camera { location <20, 20, -120> look_at <20, 20, 10> }
light_source { <20, 20, -120> color White }
