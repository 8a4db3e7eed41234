/*
 * Request payload that reports its media type and length and writes itself to an OutputStream. The
 * factories build bodies from a String, a byte array or a File. The byte body writes everything in
 * one call, while the file body streams through Okio in 4096-byte chunks.
 */
package com.ixrarel.netcore.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import okio.BufferedSource;
import okio.Okio;

public abstract class RequestBody {

   public abstract String contentType();

   /**
    * Default for bodies that report no length; both factory bodies override it.
    */
   public long contentLength() throws IOException {
      return -1;
   }

   public abstract void writeTo(OutputStream outputStream) throws IOException;

   public static RequestBody create(final String mediaType, final String content) {
      // String.getBytes() uses the platform default charset, so the bytes and their length depend
      // on that charset.
      return create(mediaType, content.getBytes());
   }

   public static RequestBody create(final String mediaType, final byte[]content){
      Objects.requireNonNull(content, "content == null");
      return new RequestBody() {
         @Override public String contentType() {
             return mediaType;
         }

         // Closes the stream after writing, so the caller cannot append to it; the file body only
         // flushes.
         @Override public void writeTo(OutputStream outputStream) throws IOException {
            outputStream.write(content);
            outputStream.close();
         }

         @Override public long contentLength() throws IOException {
            return content.length;
         }
      };
   }

   public static RequestBody create(final String mediaType,final File file){
      Objects.requireNonNull(file, "content == null");
      return new RequestBody() {
         @Override
         public String contentType() {
             return mediaType;
         }

         @Override
         public long contentLength() throws IOException {
             // Read on each call, so a file changed after creation reports its new length;
             // File.length returns 0 for a missing file.
             return file.length();
         }

         @Override
         public void writeTo(OutputStream outputStream) throws IOException {
            // Opened on each writeTo call and closed in finally, so the body can be written more
            // than once.
            BufferedSource source=Okio.buffer(Okio.source(file));
            try {
               byte[] buf=new byte[4096];
               int n;
               while((n=source.read(buf))!=-1){
                  outputStream.write(buf,0,n);
               }
               outputStream.flush();
            } finally {
               source.close();
            }
         }
      };
   }

}
