/*
 * Appends bytes to a file by opening it read-write and writing through the file pointer; if the
 * file does not exist it is created.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/** It allows a stream for Appending the file. */
class AppendFileStream extends OutputStream {

  RandomAccessFile fd;

  public AppendFileStream(String path_name) throws IOException {
    fd = new RandomAccessFile(path_name,"rw");
    // Starting at the current length makes every write extend the file instead of overwriting its
    // start.
    fd.seek(fd.length());
  }

  public void close() throws IOException {
    fd.close();
  }

  public void write(byte[] b) throws IOException {
    fd.write(b);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    fd.write(b, off, len);
  }

  public void write(int b) throws IOException {
    fd.write(b);
  }

}
