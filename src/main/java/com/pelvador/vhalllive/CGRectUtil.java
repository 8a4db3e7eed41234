/*
 * Rectangle math for placing a frame of one size inside a screen rect while keeping its aspect
 * ratio. The fit variant scales the frame to lie wholly inside, with positive centering offsets.
 * The full variant scales it to cover the screen, with negative offsets on the overflowing axis.
 */
package com.pelvador.vhalllive;

public class CGRectUtil {
	public static String toStringWithRect( CGRect rect )
	{
		return "X:"+rect.x+" Y:"+rect.y+" Width:"+rect.width+" Height:"+rect.height;
	}
	/**
	 * Mutable float rectangle whose public fields are written directly by the adjust methods.
	 */
	public static class CGRect{
		
		
		public float 				x;
		public float 				y;
		public float 				width;
		public float 				height;
		public CGRect ( float x , float y  , float width , float height  )
		{
			this.x 				=	x;
			this.y 				=	y;
			this.width			=	width;
			this.height			=   height;
		}
	}
	
	/**
	 * Scales the original size to lie inside the screen rect, keeping its aspect ratio and centering it.
	 */
	public static CGRect adjustFitScreenFrame( CGRect originalSize , CGRect screenRect )
	{
		CGRect result = null;
		// A zero screen side would divide by zero, so a 0x0 rect is returned instead.
		if(screenRect.width == 0 || screenRect.height == 0)
		{  
			return new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
		}
		float widthScale 				= originalSize.width/screenRect.width;
		float heightScale 				= originalSize.height/screenRect.height;
		// The frame is relatively wider, so it is scaled to the screen width. For example, 640x480
		// in 1080x1920 gives 1080x810 with y=(1920-810)/2=555.
		if( widthScale > heightScale   )
		{
             result						= new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
			 result.width 				= screenRect.width;
			 result.height              = result.width/originalSize.width*originalSize.height;
			 result.x	 				= 0;
			 result.y 					= -(result.height-screenRect.height)/2;
		}
		else if(widthScale < heightScale)
		{
			result						= new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
			result.height              	= screenRect.height;
			result.width 				= result.height/originalSize.height*originalSize.width;
			result.x 					= -(result.width-screenRect.width)/2;
			result.y 					= 0;
		}
		else
		{
			// When the ratios match, the screenRect object itself is returned with x and y set to
			// 0, so the caller's rect changes too.
			result 	   					= screenRect;
			result.x 					= 0;
			result.y 					= 0;
		}
		
		return result;
		
	}
	

	/**
	 * Scales the original size to cover the whole screen rect, keeping its aspect ratio and centering it.
	 */
	public static CGRect adjustFullScreenFrame( CGRect originalSize , CGRect screenRect )
	{
		CGRect result = null;
		if(screenRect.width == 0 || screenRect.height == 0)
		{
			return new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
		}
		float widthScale 				= originalSize.width/screenRect.width;
		float heightScale 				= originalSize.height/screenRect.height;
		// The frame is relatively wider, so it is scaled to the screen height and overflows
		// sideways. For example, 640x480 in 1080x1920 gives 2560x1920 with x=-(2560-1080)/2=-740.
		if( widthScale > heightScale   )
		{
            result						= new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
            result.height               = screenRect.height;
            result.width                = result.height/originalSize.height*originalSize.width;
			result.x 					= -(result.width-screenRect.width)/2;
			result.y 					= 0;
		}
		else if(widthScale < heightScale)
		{
			result						= new CGRect(0.0f, 0.0f, 0.0f, 0.0f);
			result.width 				= screenRect.width;
			result.height               = result.width/originalSize.width*originalSize.height;
			result.x 					= 0;
			result.y 					= -(result.height-screenRect.height)/2;
		}
		else
		{
			result 	   					= screenRect;
			result.x 					= 0;
			result.y 					= 0;
		}
		
		return result;
	}
}
