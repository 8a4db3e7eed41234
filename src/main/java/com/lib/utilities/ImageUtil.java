/*
 * Loads, resizes, rotates, crops, compresses and saves Android bitmaps from files, raw resources
 * and streams, and detaches drawables from views. Most file loaders follow one path: a bounds-only
 * decode with inJustDecodeBounds, a sample size derived from those bounds, a real decode, then the
 * EXIF orientation from calculateRate applied through rateBitmap, rotaingImageView, scaleBitmap or
 * cutBitmap. rateBitmap, scaleBitmap, cutBitmap, saveBitmap and clearDrawableRes can recycle the
 * bitmap passed in, so callers must not reuse it afterwards. The one static field caches the
 * screen density. getFilePathFromStream and deleteTemp share a temp.jpg file under PubConst's
 * temporary directory.
 */
package com.lib.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lib.utilities.file.FileUtil;
import com.lib.utilities.log.JLog;
import com.lib.utilities.pubdata.PubConst;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片截取,旋转,缩放工具类.
 */
public class ImageUtil {

	/**
	 * Cached screen density; a value of zero or below means it has not been read yet, and
	 * getDensity fills it on first use.
	 */
	private static float density = -1f;

/**
 * Bitmap转换成Drawable
 * @param b
 * @return
 */
	public static Drawable bitmapToDrawable(Bitmap b){
		return new BitmapDrawable(b);
	}

	/**
	 * Draws the drawable into a new bitmap of its intrinsic size, so the drawable must report a
	 * positive intrinsic width and height. Non-opaque drawables get ARGB_8888 to keep alpha;
	 * opaque ones get RGB_565, which uses two bytes per pixel instead of four.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {  
		  final int width = drawable.getIntrinsicWidth();  
		  final int height = drawable.getIntrinsicHeight();  
		  final Bitmap bitmap = Bitmap.createBitmap(width, height,  
		          drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888  
		                  : Bitmap.Config.RGB_565);  
		  final Canvas canvas = new Canvas(bitmap);  
		  // draw() paints only inside the bounds, so without this call the canvas would stay
		  // empty.
		  drawable.setBounds(0, 0, width, height);  
		  drawable.draw(canvas);  
		  return bitmap;  
		 } 


	/**
	 * 取得图片的Byte[].
	 *
	 * @param filepath 图片文件路径
	 * @return 图片的字节数组
	 */
	public static byte[] loadSrcBitmapImageForByte(String filepath)
	{

		// A path that fails the FileUtil check returns null before any decoding or EXIF read.
		if(!FileUtil.vilidateFilePath(filepath)){
			return null;
		}
		byte[] datas;
		try{
				//判断图片的方向
				int rate = calculateRate(filepath);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// First pass fills only outWidth and outHeight without allocating pixels, so the
				// sample size can be chosen before the full decode.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filepath, opts);

				// minSideLength -1 means only the pixel cap, the product of the two PubConst
				// constants, limits the size; the result is passed to the decoder as inSampleSize.
				opts.inSampleSize = computeSampleSize(opts, -1, PubConst.INT_800*PubConst.INT_600);
				opts.inJustDecodeBounds = false;
				Bitmap tempbit = BitmapFactory.decodeFile(filepath, opts);
				// rateBitmap recycles tempbit when it creates a rotated copy; the identity check
				// below keeps the returned bitmap alive when no rotation happened.
				Bitmap bitmap = rateBitmap(rate, opts, tempbit);
				ByteArrayOutputStream bitstream = new ByteArrayOutputStream();
				// Encodes at JPEG quality 100, so the bytes come from the sampled and rotated
				// bitmap, not from the original file.
				datas= bitmap2Bytes(bitstream,bitmap);
				bitstream.close();
				if(tempbit!=null && tempbit!=bitmap){
					tempbit.recycle();
				}
				if(bitmap!=null){
					// Only the bytes leave this method, so the decoded bitmap is recycled here.
					bitmap.recycle();
				}
			}catch(IOException e){
				datas=null;
			}catch(OutOfMemoryError e){
				datas=null;
			}
			return datas;
	}
	/**
	 * 位图转字节流.
	 * @param bm 位图
	 * @return 字节流
	 */
	private static byte[] bitmap2Bytes(ByteArrayOutputStream byteArrayOutputStream,Bitmap bm) {
		// A failed decode reaches here as null and produces null bytes instead of a
		// NullPointerException.
		if(bm==null){
			return null;
		}
        // The caller owns the stream and closes it after the bytes are copied.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

	/**
	 * 取得图片.
	 * @param filepath String
	 * @return Bitmap型图片
	 */
	public static Bitmap loadSrcBitmapImage(String filepath)
	{

		if(!FileUtil.vilidateFilePath(filepath)){
			return null;
		}
		Bitmap bitmap;
		try{
			//判断图片的方向
			int rate = calculateRate(filepath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filepath, opts);

			// Same pipeline as loadSrcBitmapImageForByte, but the bitmap is returned and the
			// caller becomes responsible for recycling it.
			opts.inSampleSize = computeSampleSize(opts, -1, PubConst.INT_800*PubConst.INT_600);
			opts.inJustDecodeBounds = false;
			Bitmap tempbit = BitmapFactory.decodeFile(filepath, opts);

			bitmap = rateBitmap(rate, opts, tempbit);
			if(tempbit!=null && tempbit!=bitmap){
				tempbit.recycle();
			}
		}catch(IOException e){
			bitmap=null;
		}catch(OutOfMemoryError e){
			bitmap=null;
		}
		return bitmap;
	}

	/**
	 * 加载非原始大小图片.
	 * @param filepath 文件路径
	 * @param maxpixel 最大像素
	 * @return Bitmap型图片
	 */
	public static Bitmap loadBitmapImage(String filepath,final int maxpixel)
	{

		if(!FileUtil.vilidateFilePath(filepath)){
			return null;
		}
		Bitmap bitmap;
		try{
			//判断图片的方向
			int rate = calculateRate(filepath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filepath, opts);
			// Passing -1 for maxpixel makes computeInitialSampleSize return 1, so the file decodes
			// at full size.
			opts.inSampleSize = computeSampleSize(opts, -1, maxpixel);
			opts.inJustDecodeBounds = false;
			Bitmap tempbit = BitmapFactory.decodeFile(filepath, opts);
			bitmap= rateBitmap(rate, opts, tempbit);
		}catch(IOException e){
			bitmap=null;
		}catch(OutOfMemoryError e){
			bitmap=null;
		}
		return bitmap;
	}


	/**
	 * 计算旋转的角度.
	 * @param file 图片文件路径
	 * @return 角度
	 * @throws IOException 输入输出异常
	 */
	public static int calculateRate(String file) throws IOException{
		//读取扩展数据
		if(file==null){
			// A null path means no rotation; a missing or unreadable file instead throws
			// IOException from ExifInterface.
			return 0;
		}
        ExifInterface exif = new ExifInterface(file);
        int rate = 0;
        // Only the three pure rotation values map to clockwise degrees; undefined, normal and the
        // flip or transpose orientations all give 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
        switch(orientation){
	        case ExifInterface.ORIENTATION_ROTATE_90:
	        	rate = 90;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	        	rate = 180;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	        	rate = 270;
	            break;
	        default:
	        	rate = 0;
        }
        return rate;
	}

	/**
	 * 根据提供的角度旋转位图.
	 * @param rate 角度
	 * @param op BitmapFactory.Options
	 * @param tempbit 位图
	 * @return 旋转后的位图
	 */
	public static Bitmap rateBitmap(final int rate,
									final BitmapFactory.Options op, Bitmap tempbit) {
        Bitmap bitmap;
    	// op must be the options used to decode tempbit: after a real decode, outWidth and
    	// outHeight hold that bitmap's sampled size, and they define the source rectangle. tempbit
    	// must be non-null when rate is positive.
    	if(rate>0){
    		Matrix m = new Matrix();
    		m.setRotate(rate);
    		// filter=true smooths the rotated pixels; the new bitmap's width and height are
    		// swapped for 90 and 270 degrees.
    		bitmap = Bitmap.createBitmap(tempbit, 0, 0, op.outWidth, op.outHeight, m, true);
    		if ((tempbit != null) && (tempbit != bitmap)) {
    			tempbit.recycle();
    	    }

    	}else{
    		bitmap= tempbit;
    	}
		return bitmap;
	}

    /**
     * 计算图片的取样大小.
     * @param options BitmapFactory.Options
     * @param minSideLength 最小边镱长
     * @param maxNumOfPixels 最大像素数
     * @return 取样大小
     */
	public static int computeSampleSize(final BitmapFactory.Options options,
										final int minSideLength, final int maxNumOfPixels) {
		// Example: initial 3 becomes 4 and 5 becomes 8 through the doubling loop, so small results
		// are powers of two.
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= PubConst.INT_8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			// Larger results are rounded by adding INT_7 and integer-dividing and multiplying by
			// INT_8.
			roundedSize = (initialSize + PubConst.INT_7) / PubConst.INT_8 * PubConst.INT_8;
		}
		return roundedSize;
	}

	/**
	 * 计算初始化取样大小.
	 * @param options BitmapFactory.Options
	 * @param minSideLength 最小边镱长
	 * @param maxNumOfPixels 最大像素数
	 * @return 初始化取样大小
	 */
	private static int computeInitialSampleSize(
			final BitmapFactory.Options options, final int minSideLength,
			final int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// Pixel bound: ceil(sqrt(w*h/maxNumOfPixels)); a 4000x3000 image with a 480000 cap gives
		// sqrt(25) = 5. With -1 it is 1.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
						.sqrt(w * h / maxNumOfPixels));
		// Side bound: how many times minSideLength fits in the shorter dimension; with -1 the
		// fixed INT_128 is used instead.
		int upperBound = (minSideLength == -1) ? PubConst.INT_128 : (int) Math
				.min(Math.floor(w / minSideLength), Math.floor(h
						/ minSideLength));

		// When the two bounds conflict, the pixel bound wins so the memory cap is kept.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 将图片保存到文件.
	 * @param bitmap 图片数据
	 * @param strName 保存的路径名
	 * @return  boolean
	 * @throws IOException 输入输出异常
	 * @throws FileNotFoundException 文件未发现
	 */
	 public static boolean writeBitmapToFile(Bitmap bitmap, String strName)
			 throws IOException, FileNotFoundException{
		 // A null bitmap returns false before the output file is opened, so no file is created.
		 boolean boRet = false;
		  if (null == bitmap){
		   return false;
		  }
		  OutputStream outputStream = null;
		  try{
		   outputStream = new BufferedOutputStream(
		     new FileOutputStream(strName), 1024);
		   // JPEG quality 70 through a 1024-byte buffer; the result is whatever compress reports,
		   // and the finally block closes the stream even when compress throws.
		   boRet = bitmap.compress(CompressFormat.JPEG, 70, outputStream);
		   return boRet;
		  }finally{
		   if (null != outputStream){
		    outputStream.close();
		   }
		  }
	 }

	 /**
	  * 按比例缩小图片.
	  *
	  * @param context Context
	  * @param resid int
	  * @param samplesize int
	  * @return Bitmap
	  */
	 public static Bitmap readBitMap(final Context context, final int resid,final int samplesize){
		BitmapFactory.Options opt = new BitmapFactory.Options();
	 	opt.inSampleSize = samplesize;
	 	InputStream is = context.getResources().openRawResource(resid);
		// samplesize goes to the decoder unchanged; null is returned when the resource cannot be
		// decoded.
		return BitmapFactory.decodeStream(is, null, opt);
	 }
	 /**
	  * 取得图片的数据流，并按比例缩小.
	  *
	  * @param inputStream InputStream
	  * @param samplesize int
	  * @return Bitmap
	  */
	public static Bitmap readBitMap(final InputStream inputStream,final int samplesize) {
		 Bitmap bitmap=null;
		 BitmapFactory.Options opt = new BitmapFactory.Options();
		 opt.inSampleSize = samplesize;
		 opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
	     try{
		    	 // Out-of-memory is swallowed, giving null; the caller still owns and must close
		    	 // inputStream.
		    	 bitmap= BitmapFactory.decodeStream(inputStream, null, opt);
	     	}catch(OutOfMemoryError e){

	     }
		 return bitmap;
	 }

	 /**
	  * 按指定宽高取得图片资源.
	  * @param userWidth int
	  * @param userHeight int
	  * @param file File
	  * @param context Context
	  * @return Bitmap
	  */
	 public static Bitmap  readBitMap(final int userWidth,final int userHeight,
						  final File file, final Context context) {
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    Bitmap bmp = null;
		    int ExactlyHeight=userHeight;
		    int ExactlyWidth=userWidth;
		    // A missing file returns null without opening any stream.
		    if (!file.exists()) {
		          bmp=null;
		    } else {
		          try {
		                InputStream is = new FileInputStream(file);

		                // The bounds pass consumes the stream, which is why a second stream is
		                // opened for the real decode.
		                opt.inJustDecodeBounds = true;
		                BitmapFactory.decodeStream(is, null, opt);

		                is.close();

		                if (opt.outHeight > ExactlyHeight || opt.outWidth > ExactlyWidth) {

		                      // Integer ratios, larger one wins: 4000x3000 into 800x600 gives 5
		                      // and 5, so 5; 1000x700 into 800x600 gives 1. A zero target size
		                      // throws ArithmeticException here, which the outer catch turns into
		                      // a null return.
		                      int heightRatio = opt.outHeight / ExactlyHeight;
		                      int widthRatio = opt.outWidth / ExactlyWidth;
		                      opt.inSampleSize = (heightRatio > widthRatio) ? heightRatio : widthRatio;
		                } else {
		                      opt.inSampleSize = 1;
		                }

		                InputStream is2 = new FileInputStream(file);
		                opt.inJustDecodeBounds = false;
		                opt.inDither = false;
		                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		                Bitmap tempbit = BitmapFactory.decodeStream(is2, null, opt);
		                int rate =0;
						try {
							// An EXIF failure only prints the trace and leaves the rotation at 0.
							rate = calculateRate(file.getAbsolutePath());
						} catch (IOException e) {
							e.printStackTrace();
						}
		                // rotaingImageView always builds a new bitmap from tempbit; a failed
		                // decode makes it throw, which the outer catch turns into null.
		                bmp = rotaingImageView(rate,tempbit);
		                is2.close();
		      } catch (Exception e) {
		          e.printStackTrace();
		      }
		    }
		    return bmp;
		 }

	 /**
	  * 图片质量压缩.
	  *
	  * @param filePath 原文件路径
	  * @param desFilePath 要压缩到的文件路径
	  * @param desFileWidth 文件的目标宽
	  * @param desFileHeight 文件的目标高
	  * @param musetang 图片数据流，不为空时先写入临时文件再压缩
	  * @param maxSize 压缩文件大小，单位KB
	  * @return Bitmap
	  */
	 public static Bitmap compressImage(String filePath, final String desFilePath,
	                                    final int desFileWidth, final int desFileHeight,
	                                    final InputStream musetang, final int maxSize) {
		 Bitmap bitmap=null;
		 try {
			 //旋转角度
			 int rate =calculateRate(filePath);
		      BitmapFactory.Options options = new BitmapFactory.Options();
		      options.inJustDecodeBounds = true;//获取原始图片大小
		      ByteArrayOutputStream baos = null;
		      // When a stream is given it is copied to temp.jpg and that copy's path replaces
		      // filePath for every later read.
		      if (musetang != null) {
		          filePath = getFilePathFromStream(musetang, null);
		      }
		      File file = new File(filePath);
		      BitmapFactory.decodeFile(filePath, options);
		      int wRatio = options.outWidth;
		      int hRatio = options.outHeight;
		      //如果超出指定大小，则进行压缩
		      baos = new ByteArrayOutputStream();
		      //是否圖片原始大小符合要求
		      boolean istearm= wRatio > desFileWidth || hRatio > desFileHeight ||
		    		  file.length() / 1024 >= maxSize;

		      if(!istearm){
		    	  options.inJustDecodeBounds = false;
		    	  bitmap= BitmapFactory.decodeFile(filePath, options);
		    	  bitmap=rateBitmap(rate, options, bitmap);
		    	  // Fits already: decoded at full size, rotated, and encoded at quality 100 into
		    	  // baos.
		    	  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //根据原始尺寸进行压缩
		      }else{
		      //压缩
			      final float hh = desFileHeight;
			      final float ww = desFileWidth;
			      float fWidthRatio = wRatio;
			      float fHightRaito = hRatio;
			      // Per-axis integer ratios, 1 when that axis already fits; 4000x3000 against
			      // 1000x1000 gives 4 and 3.
			      if (wRatio > desFileWidth) {
			          wRatio = (int) (fWidthRatio / ww);
			      } else {
			          wRatio = 1;
			      }
			      if (hRatio > desFileHeight) {
			          hRatio = (int) (fHightRaito / hh);
			      } else {
			          hRatio = 1;
			      }
			      //缩放比，取宽高比例的平均值
			      int be = (wRatio + hRatio) / 2;
			      be = (be <= 0 ? 1 : be);
			      options.inJustDecodeBounds = false;
			      options.inSampleSize = be;
			      bitmap= BitmapFactory.decodeFile(filePath, options);
			      bitmap=rateBitmap(rate, options, bitmap);
			      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //根据原始尺寸进行压缩

			      int jpegQuality = 60;
			      int compressTimes = 0;
			      // At most two re-encodes, at quality 60 and then 20, stopping as soon as the
			      // output is no more than maxSize KB.
			      while (true) {
			          if (baos.toByteArray().length / 1024 > maxSize && compressTimes < 2) {
			              compressTimes++;
			              baos.reset();
			              baos = new ByteArrayOutputStream();
			              bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baos);
			              jpegQuality -= 40;
			          } else {
			              break;
			          }
			      }
		      }



		      // The returned bitmap is the decoded and rotated one; the quality reduction affects
		      // only the bytes written to desFilePath.
		      if (desFilePath != null) {
		          //压缩完成再写入到文件
		          File desFile = new File(desFilePath);
		          try {
		              if (!desFile.exists()) {
		                  desFile.createNewFile();
		              }
		              FileOutputStream fos = new FileOutputStream(desFile);
		              fos.write(baos.toByteArray());
		              fos.flush();
		              fos.close();
		              baos.close();

		          } catch (IOException e) {
			         // A write failure is only printed; the bitmap is still returned.
			         e.printStackTrace();
		      }
	          }
		 } catch (Exception e) {
			 // Any Exception, including the EXIF IOException or a failed decode, returns null;
			 // OutOfMemoryError is an Error and is not caught here.
			 return null;
		}
	     return bitmap;
	}
	 /**
	  * 加载图片显示到View里.
	  *
	  * @param path 图片源路径
	  * @param maxpixel 像素
	  * @return Bitmap
	  */
	 public static Bitmap loadBitmapForView(String path, int maxpixel) {
			try {
				//压缩比例
				float scale = 1f;
				int degrease = 0;//旋转角度,默认没有
				try {
					degrease= calculateRate(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
				//原图片大小
				Options ops = new Options();
				ops.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, ops);
				int originw = ops.outWidth;//对应像素的宽
				int originh = ops.outHeight;//对应像素的高

				ops.inSampleSize = 1;//先定义个1的取样比例
				//计算取样比例
				if (maxpixel < ops.outWidth * ops.outHeight
						&& ops.outWidth > 0 && ops.outHeight > 0) {
					// The divisions run left to right in int: 480000 over a 4000x3000 image gives
					// 480000/3000*4000 = 640000, sqrt 800, /4000 = 0.2 for s1, and s2 is 0.2 as
					// well.
					float s1 = (float) (Math.sqrt(maxpixel / originh * originw) / originw);
					float s2 = (float) (Math.sqrt(maxpixel / originw * originh) / originh);
					scale = Math.max(s1, s2);

					//计算取样比例
					ops.inSampleSize = (int) (1 / ((scale + scale) / 2));
				}

				//加载图片缓存
				ops.inJustDecodeBounds = false;
				Bitmap bm = BitmapFactory.decodeFile(path, ops);
				if (bm == null) {
					return null;
				}

				//缩放的比例
				float ratate;
				//判断图片是否饱和
				boolean issaturate = originw / originh > PubConst.INT_THREE || originh / originw > PubConst.INT_THREE;
				if (issaturate == false) {
					//图片边长小于最大像素的平方根
					if (Math.sqrt(maxpixel) > originw || Math.sqrt(maxpixel) > originh) {
						// When either side is below sqrt(maxpixel), the scale instead brings the
						// shorter decoded side to sqrt(maxpixel)/1.5.
						double xy = Math.sqrt(maxpixel) / 1.5;// 开根号
						int min = Math.min(ops.outWidth, ops.outHeight);
						ratate = (float) (xy / min);
					} else {
						ratate = scale;
					}
				} else {
					//图片是饱和的，计算最长边
					int count=PubConst.INT_THREE;
					int bilne = Math.min(originw, originh) * count;
					//判断最长边
					if (originw > originh) {
						// For very long images, the longer side's bound becomes INT_THREE times
						// the shorter side; scaleBitmap later crops to these bounds, clamped to
						// the bitmap.
						ops.outWidth = bilne;
					} else {
						ops.outHeight = bilne;
					}
					double newScale = Math.sqrt(maxpixel);
					int maxbilen = Math.max(ops.outWidth, ops.outHeight);
					ratate = (float) (newScale / maxbilen);
				}


				//进行缩放
				if (ratate != 1 || degrease != 0) {
					// A shrinking result is recomputed from the decoded bitmap's own size with the
					// same formula as above, so the scaled pixel count approaches maxpixel.
					if (ratate < 1f) {
						int width = bm.getWidth();
						int height = bm.getHeight();
						//像素数缩放到maxpixel
						if (width > 0 && height > 0) {
							float a = (float) (Math.sqrt(maxpixel / height * width) / width);
							float b = (float) (Math.sqrt(maxpixel / width * height) / height);
							scale = Math.max(a, b);
							//缩小
							bm = scaleBitmap(ops, bm, scale, scale, degrease);
						}
					}
					else {

						bm = scaleBitmap(ops, bm, ratate, ratate, degrease);
					}
				}
	            return bm;
			} catch (OutOfMemoryError e) {
				// On out-of-memory an empty square of side sqrt(maxpixel) is returned, 692x692 for
				// 480000, so callers always get a bitmap on that path.
				return Bitmap.createBitmap((int) Math.sqrt(maxpixel),
						(int) Math.sqrt(maxpixel), Bitmap.Config.ARGB_8888);
			}
	}

	 /**
	  * 加载图片显示到View里.
	  *
	  * @param path 图片源路径
	  * @param iswidt 截取图片时是否聚焦中间
	  * @param toastwidth 最短边缩放后的长度
	  * @param toastheigt 期望的最大边长
	  * @return Bitmap
	  */
	 public static Bitmap loadBitmapForView(String path,
			 final int toastwidth,
			 final int toastheigt, final boolean iswidt) {
		 //比例
		 float scale;//压缩比例
		 int degrease = 0;//旋转角度,默认没有
		 //读取原图片大小
		 int originw;//对应像素的宽
		 int originh;//对应像素的高
		try {
			try {
				degrease= calculateRate(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//取得原始图片宽高
			Options ops = new Options();
			ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, ops);
			originw = ops.outWidth;//对应像素的宽
			originh = ops.outHeight;//对应像素的高


			ops.inSampleSize = 1;//先定义个1的取样比例
			//按最短边计算缩放比例
			float width;//缩放后的宽
			float height;//缩放后的高
			Bitmap bm;
			int minbilen = Math.min(ops.outWidth, ops.outHeight);
			// Scale maps the shorter side to toastwidth: 4000x3000 with toastwidth 300 gives 0.1,
			// and 400x300 after scaling.
			scale = (float) toastwidth / minbilen;
			width = originw * scale;
			height = originh * scale;
			//超出期望边长时，只截取部分图片
			if (width > toastheigt) {
				// If the scaled width exceeds toastheigt, only toastheigt/scale source pixels are
				// kept; with toastheigt 350 that is 3500 of the 4000 columns. Height is checked
				// only when width fits.
				originw = (int) (toastheigt / scale);//原图片要加载显示的宽度
			} else if (height > toastheigt) {
				originh = (int) (toastheigt / scale);//原图片要加载显示的高度
			}

			//加载图片缓存
			ops.inJustDecodeBounds = false;
			// Decoded at inSampleSize 1, so the crop in cutBitmap works in original pixels.
			bm = BitmapFactory.decodeFile(path, ops);
			if (bm == null) {
				return null;
			} else {
				return cutBitmap(degrease, ops, bm, scale, originw, originh, iswidt);
			}


		} catch (OutOfMemoryError e) {
			// The out-of-memory fallback is a blank square whose side is the square root of
			// toastheigt.
			return Bitmap.createBitmap((int) Math.sqrt(toastheigt),
					(int) Math.sqrt(toastheigt), Bitmap.Config.ARGB_8888);
		}
	 }

	 /**
	  * 根据密度设置缩放比例，获取图片.
	  *
	  * @param context 上下文
	  * @return 密度
	  */
	 public static float getDensity(final Context context) {
		 // The context is read only on the first call; later calls return the cached value and
		 // ignore it.
		 if(density<=0){
			 DisplayMetrics dm = context.getResources().getDisplayMetrics();
			 density=dm.density;
		 }
		 return density;
	 }

	 /**
	  * 图片缩放.
	  *
	  * @param ops BitmapFactory.Options
	  * @param bm 源图片
	  * @param scalew 宽的比例
	  * @param scaleh 高的比例
	  * @param degre 旋转角度
	  * @return 缩放后的图片
	  */
	public static Bitmap scaleBitmap(BitmapFactory.Options ops,
			Bitmap bm, float scalew, float scaleh, int degre) {
		Matrix matrix = new Matrix();
		matrix.setScale(scalew, scaleh);
		/**
		 * 是否旋转，计算旋转角度
		 */
		Bitmap bitmap;
		if (degre > 0) {
			Matrix b = new Matrix();
			Matrix a = new Matrix();
			b.setRotate(degre);
			a.setScale(scalew, scaleh);
			// setConcat(b, a) applies the scale first and then the rotation.
			matrix.setConcat(b, a);
		}
		/**
		 * 计算截取大小
		 *
		 * */
		int newwidt = ops.outWidth;
		if (newwidt > bm.getWidth()) {
			newwidt = bm.getWidth();
		}

		int newheigh = ops.outHeight;
		if (newheigh > bm.getHeight()) {
			newheigh = bm.getHeight();
		}
		/**比例压缩*/
		bitmap = Bitmap.createBitmap(bm, 0, 0, newwidt, newheigh, matrix, true);
		// The source is recycled only when a new bitmap was produced, so returning bm itself keeps
		// it usable.
		if ((bitmap != null) && (bm != bitmap)) {
			bm.recycle();
		}
		return bitmap;
	}

	/**
	 * 根据规定高和宽来缩放图片.
	 * @param res 上下文资源
	 * @param id 图片id
	 * @param toastwidt 宽
	 * @param toastheigh 高
	 * @return 位图
	 */
	public static Bitmap scaleBitmap(final Resources res, final int id,
			 final int toastwidt,
			 final int toastheigh) {
		//取得原始图片宽高
		Options ops = new Options();
		Bitmap bitmap;
		// The decode runs before the options change, so it is a full decode and outWidth and
		// outHeight hold the decoded size; the flag changes after it have no effect on this
		// bitmap.
		bitmap = BitmapFactory.decodeResource(res, id, ops);
		ops.inJustDecodeBounds = true;
		int originw;//对应像素的宽
		int originh;//对应像素的高

		originw = ops.outWidth;//对应像素的宽
		originh = ops.outHeight;//对应像素的高
		ops.inSampleSize = 1;//先定义个1的取样比例

		Matrix matrix = new Matrix();
		//设计宽高相对于实际图片宽高的比例
		ops.inJustDecodeBounds = false;

		// Each axis is scaled on its own, so aspect ratio is not kept: a 200x100 image targeted at
		// 100x100 gets 0.5 by 1.0.
		float width =  toastwidt / (float) originw;
		float height = toastheigh /(float) originh;
		matrix.setScale(width, height);
		//截取图片
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, ops.outWidth
				> bitmap.getWidth() ? bitmap.getWidth() : ops.outWidth,
				ops.outHeight
				> bitmap.getHeight() ? bitmap.getHeight() : ops.outHeight,
						matrix, true);
		if ((scaled != null) && (bitmap != scaled)) {
			 bitmap.recycle();

		}

		return scaled;

	}

	 /**
	  * 根据缩放的比例，裁剪图片.
	  *
	  * @param degre 旋转角度
	  * @param ops 设置项
	  * @param bm 源图片
	  * @param scale 缩放比例
	  * @param neww 新的宽
	  * @param newh 新的高
	  * @param isguesss 是否聚焦中间
	  * @return 裁剪后的图片
	  */

	public static Bitmap cutBitmap(int degre, BitmapFactory.Options ops,
			Bitmap bm, float scale, int neww, int newh, boolean isguesss) {
		Matrix matrix = new Matrix();//新建matrix
		matrix.postRotate(degre);//旋转角度
		// The scale is applied after the rotation, so the result is both rotated and scaled.
		matrix.postScale(scale, scale);
		Bitmap bitmap;
		ops.inJustDecodeBounds = false;
		//截取图片
		int x, y;
		// Centering offsets the crop by the surplus divided by PubConst.INT_2; otherwise the crop
		// starts at the top-left corner. x+neww and y+newh must fit inside bm, or createBitmap
		// throws.
		if (isguesss) {
			//截取图片时，聚焦中间
			if (neww < bm.getWidth()) {
				x = (bm.getWidth() - neww) / PubConst.INT_2;
			} else {
				x = 0;
			}
			if (newh < bm.getHeight()) {
				y = (bm.getHeight() - newh) / PubConst.INT_2;
			} else {
				y = 0;
			}
		}
		else {
			//截取图片时，聚焦左上
			x = 0;
			y = 0;
		}
	    	bitmap = Bitmap.createBitmap(bm, x, y, neww, newh,
						matrix, true);


        if ((bitmap != null) && (bm != bitmap)) {
        	bm.recycle();
        }

		return bitmap;
	}

	/**
	 * 旋转图片.
	 * @param angle 旋转角度
	 * @param bitmap 图片
	 * @return 旋转后的图片
	 */
	public static Bitmap rotaingImageView(final int angle, final Bitmap bitmap) {
        //旋转图片动作
        Matrix matrix = new Matrix();;
        // Unlike rateBitmap, the input bitmap is not recycled here, so the caller keeps ownership
        // of both bitmaps.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
	}

	public static void deleteTemp(){
		//删除临时生成的照片
		String spath= PubConst.getNewSystmpDir();
		// Removes the temp.jpg under the temporary directory, if present.
		File fil = new File(spath, "temp.jpg");
		if(fil.exists()){
			fil.delete();
		}
	}

	public static String getFilePathFromStream(final InputStream datasource,String filepath){
		if(filepath==null){
			// A null path falls back to temp.jpg, the file compressImage relies on for stream
			// input.
			filepath= PubConst.getNewSystmpDir()+ "temp.jpg";
		}
		try {
				FileOutputStream fos = new FileOutputStream(new File(filepath));
				byte[] buf = new byte[1024];
				int len = -1;
				// Copies in 1 KB chunks until read returns -1, then closes the source stream.
				while ((len = datasource.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
		        if (datasource != null) {
		            datasource.close();
		        }
				fos.close();

			} catch (FileNotFoundException e) {
			    // Copy failures are only logged; the path is returned either way, so the file may
			    // be missing or incomplete.
			    JLog.w("BitmapHandler", e);
			} catch (IOException e) {
				JLog.w("BitmapHandler", e);
			}

		return filepath;
	}

	public static int[] getPhotoFileWH(final String filepath) {
		int originw=0;//原图片宽;
		int originh=0;//原图片高
	   int [] result=new int[] {0,0};
		BitmapFactory.Options ops = new BitmapFactory.Options();
		Bitmap bitmap;
		ops.inJustDecodeBounds = true;
		// Bounds only: no pixels are allocated, and a file that cannot be decoded leaves -1 in the
		// width and height.
		bitmap = BitmapFactory.decodeFile(filepath, ops);
		originw = ops.outWidth;//对应像素的宽
		originh = ops.outHeight;//对应像素的高
		result[0]=originw;
		result[1]=originh;
		if(bitmap!=null){
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * 按取样比例加载图片.
	 * @param path String
	 * @param samplesize int
	 * @return Bitmap
	 */
	public static Bitmap  createNewBitmap(final String path,
			final int samplesize) {
			Options opts = new Options();
			opts.inJustDecodeBounds = false;
	    	opts.inSampleSize = samplesize;
			opts.inDither = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// Single full decode with the given sample size; null when the file cannot be decoded.
			Bitmap tempbit = BitmapFactory.decodeFile(path, opts);
			return tempbit;
		 }

	/**
	 * 图片按比例大小压缩方法.
	 *
	 * @param srcPath 源文件路径
	 * @return bitmap 返回压缩后的图片
	 */
	public static Bitmap getSmallBitmap(final String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
		BitmapFactory.decodeFile(srcPath, options);
		// Targets 480 wide by 800 high; see calculateInSampleSize for how the ratio is chosen.
		options.inSampleSize = calculateInSampleSize(options, 480, 800);

		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(srcPath, options);
		if (bm == null) {
			return null;
		}
		//判断图片方向
		int degree = 0;
		try {
			degree = calculateRate(srcPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The decoded bm is not recycled by rotaingImageView, so it stays allocated next to the
		// rotated copy.
		return rotaingImageView(degree, bm);
	}

	/**
	 * 计算图片的缩放值.
	 * @param options Options
	 * @param reqWidth int
	 * @param reqHeight int
	 * @return int
	 */
	public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        // The smaller rounded ratio keeps the result at least near the target: 3000x4000 gives
	        // round(6.25)=6 and round(5.0)=5, so 5.
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;    
	    }
	    return inSampleSize;
	}

	 /**
	  * 按指定高度等比缩放图片.
	  * @param bit Bitmap
	  * @param neww int
	  * @return Bitmap
	  */
	 public static Bitmap  getMatrixBitmap(final Bitmap bit, final int neww) {
		 Bitmap bitmap;
		 Matrix matrix = new Matrix();
		 // One factor scales both axes so the height becomes neww: a 400-high bitmap with neww 200
		 // uses 0.5.
		 float width =  (float)neww / (float)bit.getHeight();
		 matrix.setScale(width, width);
		bitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
		return bitmap;
	 	}

	 
	 
	 public static boolean saveBitmap(final String filepath,Bitmap bitmap){
		  File f = new File(filepath);
		  if (f.exists()) {
		   // Any existing file is deleted first, so the target is replaced.
		   f.delete();
		  }
		  try {
		   FileOutputStream out = new FileOutputStream(f);
		   if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
		    out.flush();
		    out.close();

		   }
		  } catch (Exception e) {
		   e.printStackTrace();
		   // An exception prints its trace and yields false.
		   return false;
		  }finally{
		   // The bitmap is recycled even when writing fails.
		   if(bitmap!=null){
		    bitmap.recycle();
		   }
		  }
		  return true;
	 }

	 /**
	  * 释放图片资源.
	  *
	  * @param mbitmap Bitmap
	  * @param drawable Drawable
	  */
		public static void clearDrawableRes(final Bitmap mbitmap,final Drawable drawable) {
			// Recycling is skipped for bitmaps already recycled; the drawable only loses its
			// callback, which stops it from referencing its view.
			if (mbitmap != null
					&& !mbitmap.isRecycled()) {
				mbitmap.recycle();
			}

			if (drawable!= null) {
				drawable.setCallback(null);
			}
		}

		/**
		 * 释放button图片资源.
		 * @param thebutton Button
		 */
		public static  void clearButtonDrawable(final Button thebutton) {
			if (thebutton== null) {
				return;
			}
			// Only the background's callback is cleared; no bitmap is recycled for buttons.
			clearDrawableRes(null, thebutton.getBackground());

		}

		/**
		 * 释放ImageView对象的图片资源.
		 * @param image ImageView
		 */
		public static  void clearImageViewDrawable(final ImageView image) {
			if (image== null) {
				return;
			}

			// Only the drawable's callback is cleared; its bitmap is not recycled.
			clearDrawableRes(null, image.getDrawable());
		 }

		/**
		 * 重设ImageButton按钮的资源.
		 * @param thebutton ImageButton
		 */
		public static void clearImageButtonDrawable(final ImageButton thebutton) {
		  if (thebutton== null) {
		     return;
		  }

		  // Same as the ImageView case, using the ImageButton's foreground drawable.
		  clearDrawableRes(null, thebutton.getDrawable());

		 }
}
