/*
 * Reads a text file, strips its spaces and turns each remaining character into one POV-Ray sphere
 * line, whose position, size and colour come from the character code and random numbers. All the
 * work runs inside the constructor, and main only chooses the input file name. The sphere text is
 * built once into scrittaTotale1 and saved to spheres.dat. Then each of five template files is
 * copied into MessageToSpheres1..5.pov. Only after all five copies are closed does
 * AppendFileStream reopen each output and add the same sphere text at its end, so the order of
 * these stages matters.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

/**
 * MessageToSpheres turns the phrase read from a file into randomly
 * distributed spheres and generates 5 different POV-Ray files
 * from the templates.
 */
 
public class MessageToSpheres
{

	/**
	 * Only the space character is a delimiter, so runs of spaces vanish but tabs stay; e.g. "Hi
	 * there you" becomes "Hithereyou".
	 */
	static String removeSpaces(String s){
	
	StringTokenizer st = new StringTokenizer(s," ");
	StringBuffer sb = new StringBuffer("");
	
	while (st.hasMoreTokens()) 	sb.append(st.nextToken());
	
	return sb.toString();
	}
 
	int dodecafonic (double val, double max, double min) {
	return (int)((val-((max+min)/2))*65/(max-min))+65;
	}
	
	/**
	 * Arguments after the first are ignored.
	 */
	public static void main(String[] args)
       	{
       	new MessageToSpheres(args.length > 0 ? args[0] : "");
       	}

	/**
	 * Construction itself performs all reading and file generation; the object holds no state
	 * afterwards.
	 */
	public MessageToSpheres(String messageFile)		{
	
	
	FileOutputStream fileOut = null;		//The output (destination) stream 	
   	 
   	String filePath = "message.txt";
   	
   	// An empty argument keeps the default file name; main passes "" when there is no argument.
   	if( !"".equals(messageFile) ) filePath = messageFile;
   	
	String bioMessage = "";
    
	try {
   			FileInputStream in = new FileInputStream(filePath);

			BufferedReader input =  new BufferedReader(new InputStreamReader(in));
			String s;
			// Lines are joined with no separator, so a file holding "a b" and "c" yields "abc".
			while (( s = input.readLine()) != null) 
			bioMessage = bioMessage+removeSpaces(s);
			input.close();
 	} catch(Exception e) {
   		// A missing or unreadable file is only reported; generation continues with whatever text
   		// was read, possibly none, which gives no spheres.
   		e.printStackTrace();
	}


	// The array is sized once from the final text, so the loop below never runs past it.
	int messaggioLength = bioMessage.length();

	int [] charCodes = new int [messaggioLength];
	

	try
        {
                int i;
		
		System.out.println("String length = "+bioMessage.length());  
       
    	for (i=0; i<bioMessage.length();i++) 
	{					
		char c = bioMessage.charAt(i);
		System.out.println("Char:"+c);		
		
		// The char widens to its UTF-16 code unit, e.g. 'A' stores 65; these codes drive every
		// sphere attribute below.
		charCodes[i] = c;
	
        }
    
    }
    	catch(Exception e) {
    
    	e.printStackTrace();
    }
			
	try {
    	double scrittaLength1=0; 	
      
 	System.out.println("POVRay file generation");
        
			
		System.out.println(bioMessage);
    	double x1=0, y1=0, z1=0;
    	float raggio=0;
    	float colore1=0;
    	float colore2=0;
    	float colore3=0;
    	float reflection=0;
    	float filter=0;
    	float ior=0;
				
    	int i;
    	
    	String color;
    	String fill;
	
    	String scrittaTotale1 = "";
				
				
		// Random File
	    
		scrittaLength1 = 155.0;	
    	
		// Every run rewrites spheres.dat in the working directory.
		File  spheresFile = new  File("spheres.dat");
	
      	// Opening with "rw" does not truncate, so the file is emptied to drop an earlier run's bytes.
      	RandomAccessFile randomFile = new RandomAccessFile(spheresFile , "rw");
      	randomFile.setLength(0);
     
      	for (i = 0; i < messaggioLength; i++) {
	   
			//--------------------------------------------------------------- >> Random XYZ
	
			x1 = ((Math.random()*charCodes[i])/1.5)-20;
			// Each coordinate is random in [0, code) divided by 1.5 and shifted; for 'A' (65), x
			// and y fall in [-20, about 23.3) and z in [-30, about 13.3).
			y1 = ((Math.random()*charCodes[i])/1.5)-20;
			z1 = ((Math.random()*charCodes[i])/1.5)-30;
	
	// All three channels use the same value, 2*code/155, so the colour is a grey; 'A' gives
	// 130/155, about 0.839, and codes above 77 exceed 1.
	colore1 = (float)(charCodes[i]*2/scrittaLength1);
   	colore2 = (float)(charCodes[i]*2/scrittaLength1);
   	colore3 = (float)(charCodes[i]*2/scrittaLength1);

			// The radius is random in [0, code/10), so 'A' gives under 6.5.
			raggio = (float)Math.random()*charCodes[i]/10;
	
			// Reflection lies in [0, 0.5*code/155); for 'A' that is below about 0.21.
			reflection = (float)(Math.random()*0.5*charCodes[i]/scrittaLength1);
	
			// Codes with remainder 0, 1 or 2 modulo 4 get a pigmented sphere; remainder 3 (e.g.
			// 'C' = 67) takes the textured branch below.
			if ((charCodes[i]%4) < 3) {
   			
			// Picks 1 to 5 with equal chance; 5 reaches default, which writes an explicit rgb
			// colour from the grey values instead of a colour name.
			switch( (int) (Math.random()*5) + 1 ) {
   			
			case 1:
			color = "Yellow";
			break;
			
			case 2:
			color = "Red";
			break;

			case 3:
      		color = "Green";
			break;
      		
			case 4:
			color = "Blue";
			break;

			default:
			color = "colour red "+colore1+" green "+colore2+" blue "+colore3;
			break;
			}

			filter = (float)(Math.random()*0.2);
			ior = (float)(Math.random()*0.1);
			
			// Starting from the accumulated text means the assignment to scrittaTotale1 below
			// appends this sphere; the coordinates are truncated to int, but the radius keeps its
			// fraction.
			String app1 = scrittaTotale1 + "sphere {<"+(int)(x1)+","+(int)(y1)+","+(int)(z1)+">,"+raggio;


			
			// About 40% of pigmented spheres also carry a filter value in [0, 0.2).
			if (Math.random() > 0.6 ) {
				fill = "filter "+filter;
				app1 = app1 + " pigment {"+color+" "+fill+"}";
			} else {
				app1 = app1 + " pigment {"+color+"}";
			}
			
			// ior is in [0, 0.1); each sphere ends with a newline, so the scene has one sphere per
			// line.
			scrittaTotale1 = app1 + " finish {reflection {"+reflection+"} ior "+ior+"}} \n";

			} else {
			// This branch truncates the radius to int (5.8 becomes 5) and uses Texture_1 instead
			// of a pigment and finish.
			scrittaTotale1 = scrittaTotale1 + "sphere {<"+(int)(x1)+","+(int)(y1)+","+(int)(z1)+">,"+(int)(raggio)+" texture {Texture_1}} \n";
			}	
		}

     					  
      	System.out.print(scrittaTotale1);		
 		

		// The bytes go to offset 0 of the file emptied above.
		randomFile.write(ConvertStringToByte(scrittaTotale1));
    	randomFile.close();
	
		// 1
		FileInputStream in = null;		//The input (input) stream 			
		int length=0;			//Input file length
	
   		try {
   		in = new FileInputStream("template1.pov");
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" ");
   		// Exiting here ends the whole run, so no later template is copied and no sphere text is
   		// appended anywhere.
   		System.exit(0);
		}


   		try {	
		// FileOutputStream truncates an existing file, so each output first holds only its
		// template.
		fileOut = new FileOutputStream("MessageToSpheres1.pov");
  		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file creation");
   		System.exit(0);
		}




   		try {		  
   		// The byte count is taken once, before reading, and the same value is printed as the file
   		// size.
   		length = in.available();
   		} catch ( IOException e ) {
   		System.out.println("Errore: "+e+" determinando la lungh. di un file");
   		System.exit(0);
		}	

   		//Copia l'input file nell'output file
   		try {
  		for( i=0; i<length; i++ )
     		fileOut.write(in.read() );
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file editing");
   		System.exit(0);
		}
	
		
		try {
   		in.close();
   		// Closing the output lets the append stage reopen this path with its own handle.
   		fileOut.close();
		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file closing");
   		System.exit(0);
		}

		System.out.println("File created, "+length+" bytes \n"); 
		
		// 2		
		int length2=0;			//Input file length
	
   		// Second template: the same steps and the same exits on error, for template2.pov and
   		// output 2.
   		try {
   		in = new FileInputStream("template2.pov");
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" ");
   		System.exit(0);
		}


   		try {	
		fileOut = new FileOutputStream("MessageToSpheres2.pov");
  		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file creation");
   		System.exit(0);
		}




   		try {		  
   		length2 = in.available();
   		} catch ( IOException e ) {
   		System.out.println("Errore: "+e+" determinando la lungh. di un file");
   		System.exit(0);
		}	

   		//Copia l'input file nell'output file
   		try {
  		for( i=0; i<length2; i++ )
     		fileOut.write(in.read() );
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file editing");
   		System.exit(0);
		}
	
		
		try {
   		in.close();
   		fileOut.close();
		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file closing");
   		System.exit(0);
		}

		System.out.println("File created, "+length2+" bytes \n"); 
		
		// 3
		
		int length3=0;			//Input file length
	
   		// Third template, repeated step for step.
   		try {
   		in = new FileInputStream("template3.pov");
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" ");
   		System.exit(0);
		}


   		try {	
		fileOut = new FileOutputStream("MessageToSpheres3.pov");
  		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file creation");
   		System.exit(0);
		}




   		try {		  
   		length3 = in.available();
   		} catch ( IOException e ) {
   		System.out.println("Errore: "+e+" determinando la lungh. di un file");
   		System.exit(0);
		}	

   		//Copia l'input file nell'output file
   		try {
  		for( i=0; i<length3; i++ )
     		fileOut.write(in.read() );
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file editing");
   		System.exit(0);
		}
	
		try {
   		in.close();
   		fileOut.close();
		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file closing");
   		System.exit(0);
		}

		System.out.println("File created, "+length3+" bytes \n"); 

		// 4
		
		int length4=0;			//Input file length
	
   		// Fourth template, repeated step for step.
   		try {
   		in = new FileInputStream("template4.pov");
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" ");
   		System.exit(0);
		}


   		try {	
		fileOut = new FileOutputStream("MessageToSpheres4.pov");
  		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file creation");
   		System.exit(0);
		}




   		try {		  
   		length4 = in.available();
   		} catch ( IOException e ) {
   		System.out.println("Errore: "+e+" determinando la lungh. di un file");
   		System.exit(0);
		}	

   		//Copia l'input file nell'output file
   		try {
  		for( i=0; i<length4; i++ )
     		fileOut.write(in.read() );
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file editing");
   		System.exit(0);
		}
	
		
		try {
   		in.close();
   		fileOut.close();
		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file closing");
   		System.exit(0);
		}

		System.out.println("File created, "+length4+" bytes \n"); 

		// 5
		
		int length5=0;			//Input file length
	
   		// Fifth template. After this block all five outputs hold their template text and are
   		// closed.
   		try {
   		in = new FileInputStream("template5.pov");
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" ");
   		System.exit(0);
		}


   		try {	
		fileOut = new FileOutputStream("MessageToSpheres5.pov");
  		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file creation");
   		System.exit(0);
		}




   		try {		  
   		length5 = in.available();
   		} catch ( IOException e ) {
   		System.out.println("Errore: "+e+" determinando la lungh. di un file");
   		System.exit(0);
		}	

   		//Copia l'input file nell'output file
   		try {
  		for( i=0; i<length5; i++ )
     		fileOut.write(in.read() );
   		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file editing");
   		System.exit(0);
		}
	
		try {
   		in.close();
   		fileOut.close();
		} catch ( IOException e ) {
   		System.out.println("Error: "+e+" during file closing");
   		System.exit(0);
		}

		System.out.println("File created, "+length5+" bytes \n"); 
       
		
			// 1
      		
			
	 		try {
      		
	  		// The stream starts at the end of the file, so the spheres follow the copied template;
	  		// PrintStream encodes the text with the platform default charset.
	  		PrintStream out1 = new PrintStream (new AppendFileStream("MessageToSpheres1.pov"));
      		out1.print(scrittaTotale1);
      		out1.close();
	 		
	 		} catch (Exception e1) {
         	// A failed append is only printed, and the remaining outputs are still tried.
         	System.out.println(e1.toString());
      		}
			
			// 2
			
			try {
      		
	  		// The sphere text was randomised once above, so all five scenes contain identical
	  		// spheres.
	  		PrintStream out1 = new PrintStream (new AppendFileStream("MessageToSpheres2.pov"));
      		out1.print(scrittaTotale1);
      		out1.close();
	 		
	 		} catch (Exception e1) {
         	System.out.println(e1.toString());
      		}
			
			// 3
			
			try {
      		
	  		PrintStream out1 = new PrintStream (new AppendFileStream("MessageToSpheres3.pov"));
      		out1.print(scrittaTotale1);
      		out1.close();
	 		
	 		} catch (Exception e1) {
         	System.out.println(e1.toString());
      		}
			
			// 4
			
			try {
      		
	  		PrintStream out1 = new PrintStream (new AppendFileStream("MessageToSpheres4.pov"));
      		out1.print(scrittaTotale1);
      		out1.close();
	 		
	 		} catch (Exception e1) {
         	System.out.println(e1.toString());
      		}
			
			// 5
			
			try {
      		
	  		// The last output gets the same text, completing the set of five.
	  		PrintStream out1 = new PrintStream (new AppendFileStream("MessageToSpheres5.pov"));
      		out1.print(scrittaTotale1);
      		out1.close();
	 		
	 		} catch (Exception e1) {
         	System.out.println(e1.toString());
      		}

		} catch(IOException e) {
	
		// IOExceptions from opening, truncating, writing or closing spheres.dat land here; the
		// later stages handle their own errors.
		System.out.println("IOException:");
		e.printStackTrace();

		}
    
	}
	/**
	 * The deprecated String.getBytes(int, int, byte[], int) keeps only the low eight bits of each
	 * char, one byte per char; e.g. 'A' (65) becomes 65.
	 */
	private byte [] ConvertStringToByte (String s) {
	
	byte [] b = new byte [s.length ()];
	s.getBytes (0, s.length (), b, 0);
	return b;		//fine conversione
	}
	
}
