/*
 * Runs a view Animation that applies no transform of its own and instead hands each frame to a
 * listener, so callers can animate any property. One variant passes the raw interpolated time and
 * the Transformation to an AnimationHandleListener. The other works out a float between a start
 * and an end and passes it to an AnimationTargetHandleListener. In both, the listener's initAnima
 * is called from initialize, before any frame runs, so it can set the duration or interpolator
 * there.
 */
package com.ixrarel.android.uiframwork.recorder.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 通过Animation模拟属性渐变的动画
 */
public class ObjectAnimationUtils {
	
	/**
	 * Created on first use and then reused; it exists because FakeObjectAnimation is an inner
	 * class and needs an outer instance.
	 */
	static ObjectAnimationUtils instance;
	
	public static void buildAndStartAnimation(View root, AnimationHandleListener animationHandleListener){
		if(instance == null){
			instance = new ObjectAnimationUtils();
		}
		// The instance.new syntax is required because FakeObjectAnimation is a non-static inner
		// class.
		FakeObjectAnimation fakeObjectAnimation = instance.new FakeObjectAnimation(animationHandleListener);
		root.startAnimation(fakeObjectAnimation);
	}
	
	
	public static void buildAndStartAnimation(View root, final AnimationTargetHandleListener animationTargetHandleListener, final float startValue, final float endValue) {
		if(instance == null){
			instance = new ObjectAnimationUtils();
		}
		// The start and end values are copied into fields in initialize, so each restart of this
		// animation begins again at startValue.
		Animation fakeObjectAnimationWithTarget = new Animation() {
			
			float currentValue, start, end;
			
			@Override
			public void initialize(int width, int height, int parentWidth,
					int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
				start = startValue;
				end = endValue;
				currentValue = start;
				if(animationTargetHandleListener != null){
					animationTargetHandleListener.initAnima(this);
				}
			}
			
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				super.applyTransformation(interpolatedTime, t);
				// Any interpolated time at or above 1, including overshoot from an interpolator,
				// gives exactly end. For example, start 0, end 100 and time 0.5 give 50.
				if(interpolatedTime < 1){
					currentValue = start + (end - start)*interpolatedTime;
				}else{
					currentValue = end;
				}
				if(animationTargetHandleListener != null){
					// Passes the captured parameters rather than the fields, which hold the same
					// numbers.
					animationTargetHandleListener.applyTransformation(currentValue, startValue, endValue);
				}
			}
		};
		
		root.startAnimation(fakeObjectAnimationWithTarget);
		
	}
	
	public interface AnimationHandleListener{
		/**
		 * 初始化动画配置信息
		 * @param animation
		 */
		void initAnima(Animation animation);
		/**
		 * 实现动画转态
		 * @param interpolatedTime 动画执行到目前的进度,取值范围0~1
		 * @param transformation 当前对象的矩阵
		 */
		void applyTransformation(float interpolatedTime, Transformation transformation);
	}
	
	/**
	 * 带目标的动画
	 */
	public interface AnimationTargetHandleListener{
		/**
		 * 初始化动画配置信息
		 * @param animation
		 */
		void initAnima(Animation animation);
		/**
		 * 实现动画转态,注意该方法需要对start,end各自的意义进行处理
		 * @param currentValue 当前被动画的属性值
		 * @param start 被动画渐变属性的初始值
		 * @param end 被动画渐变属性的结束值
		 */
		void applyTransformation(float currentValue, float start, float end);
	}
	
	/**
	 * When built with the no-argument constructor it has no listener and just runs for its
	 * duration without effect.
	 */
	public class FakeObjectAnimation extends Animation {

		AnimationHandleListener animationHandleListener; 
		
		public FakeObjectAnimation() {
		}
		
		public FakeObjectAnimation(AnimationHandleListener animationHandleListener) {
			this.animationHandleListener = animationHandleListener;
		}
		
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			if(animationHandleListener != null){
				animationHandleListener.initAnima(this);
			}
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if(animationHandleListener != null){
				animationHandleListener.applyTransformation(interpolatedTime, t);
			}
		}
	}
	
}
