/*
 * Tests drive the compiled MessageToSpheres class as a separate java process inside a temporary
 * folder seeded with five templates, then inspect the files it leaves there. Each test writes
 * msg.txt through run, which returns the process's merged output. The shared assertion checks that
 * each MessageToSpheresN.pov equals templateN.pov followed by the whole of spheres.dat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the program as a user does: a java process in a folder holding the templates. */
public class MessageToSpheresTest {

  /**
   * JUnit gives each test a fresh folder and deletes it afterwards, so no run sees an earlier
   * test's files.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  Path dir;

  @Before
  public void copyTemplates() throws IOException {
    dir = folder.getRoot().toPath();
    for (int n = 1; n <= 5; n++) {
      Files.copy(Path.of("scenes", "template" + n + ".pov"), dir.resolve("template" + n + ".pov"));
    }
  }

  String run(String message) throws Exception {
    // A null message skips writing msg.txt, so the program is still given that name but finds no
    // file.
    if (message != null) Files.writeString(dir.resolve("msg.txt"), message);
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        new File("target/classes").getAbsolutePath(), "MessageToSpheres", "msg.txt")
        .directory(dir.toFile()).redirectErrorStream(true).start();
    // Reading all output before waitFor drains the pipe, so the child cannot block on a full
    // buffer.
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    return out;
  }

  String read(String name) throws IOException {
    return Files.readString(dir.resolve(name));
  }

  void assertScenesAreTemplatesFollowedBy(String spheres) throws IOException {
    for (int n = 1; n <= 5; n++) {
      assertEquals(read("template" + n + ".pov") + spheres, read("MessageToSpheres" + n + ".pov"));
    }
  }

  @Test
  public void writesOneSpherePerCharacterAndAppendsThemToEachScene() throws Exception {
    run("Hi cog\nsky  blue\n");
    String spheres = read("spheres.dat");
    String[] lines = spheres.split("\n");
    String chars = "Hicogskyblue";
    // "Hi cog\nsky  blue\n" has 12 non-blank characters, so spaces and newlines are expected to
    // yield no sphere.
    assertEquals(chars.length(), lines.length);
    for (int i = 0; i < lines.length; i++) {
      assertTrue(lines[i], lines[i].startsWith("sphere {"));
      // Only characters whose code leaves remainder 3 mod 4 get Texture_1; for example 'c' is 99,
      // giving 3, while 'H' is 72, giving 0.
      assertEquals(lines[i], chars.charAt(i) % 4 == 3, lines[i].contains("texture {Texture_1}"));
    }
    assertScenesAreTemplatesFollowedBy(spheres);
  }

  @Test
  public void aShorterRerunLeavesNoBytesOfTheEarlierRun() throws Exception {
    run("A much longer message than the next\n");
    run("Hi\n");
    String spheres = read("spheres.dat");
    // Two lines for "Hi" show that spheres.dat was truncated, not partly overwritten.
    assertEquals(2, spheres.split("\n").length);
    assertScenesAreTemplatesFollowedBy(spheres);
  }

  @Test
  public void aMissingMessageFileIsReportedAndTheScenesAreBareTemplates() throws Exception {
    assertTrue(run(null).contains("FileNotFoundException"));
    assertEquals("", read("spheres.dat"));
    assertScenesAreTemplatesFollowedBy("");
  }

  @Test
  public void aMissingTemplateStopsAtThatScene() throws Exception {
    Files.delete(dir.resolve("template3.pov"));
    assertTrue(run("Hi\n").contains("\nError:"));
    assertTrue(Files.exists(dir.resolve("MessageToSpheres2.pov")));
    // Scene 2 must exist while scenes 3 to 5 must not, so output stops at the first missing
    // template.
    for (int n = 3; n <= 5; n++) assertFalse(Files.exists(dir.resolve("MessageToSpheres" + n + ".pov")));
  }
}
