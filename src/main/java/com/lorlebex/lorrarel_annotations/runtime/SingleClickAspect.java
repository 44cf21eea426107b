package com.lorlebex.lorrarel_annotations.runtime;

import android.util.Log;
import android.view.View;

import com.lorlebex.lorrarel_annotations.R;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;
import com.lorlebex.lorrarel_annotations.uitls.AspectJUtil;

import java.util.Calendar;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Skips a SingleClick method call when the time since the last accepted call on the same View is
 * not greater than the annotation's duration.
 */
@Aspect
public class SingleClickAspect {
    private static Throwable ajc$initFailureCause;

    public static SingleClickAspect ajc$perSingletonInstance;

    private String TAG = getClass().getSimpleName();
    /**
     * Static and rewritten on each call, so it holds the duration from the most recently read
     * annotation.
     */
    private static long MIN_CLICK_DELAY = 0;

    /**
     * The last accepted click time is stored on each View under this id, so every View keeps its
     * own time.
     */
    private static final int TAG_TIME = R.id.ll;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable initError) {
            ajc$initFailureCause = initError;
        }

    }

    @Pointcut("execution(@com.lorlebex.lorrarel_annotations.annotations.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint) throws Throwable {
        Log.d(TAG, "aroundJoinPoint: ");
        boolean hasAnnotation = false;
        SingleClick aspectJAnnotation = AspectJUtil.getMethodAnnotation(joinPoint, SingleClick.class);
        if (aspectJAnnotation != null) {//获取时间设定
            MIN_CLICK_DELAY = aspectJAnnotation.duration();
        }
        Object[] args = joinPoint.getArgs();  //获取方法参数数组
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                if (arg != null) {
                    if (arg instanceof View) {
                        View view = (View) arg;
                        // A View with no stored time counts as last clicked at 0.
                        long lastClickTime = (view.getTag(TAG_TIME) == null)?0:(long) view.getTag(TAG_TIME);
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Example: duration 500 and last click 1000; a click at 1400 gives 400 and
                        // is skipped, while one at 1600 runs.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY) {
                            // Stored before proceeding, so a throwing call still blocks clicks
                            // within the delay.
                            view.setTag(TAG_TIME, currentTime);
                            joinPoint.proceed();
                            Log.d(TAG, "aroundJoinPoint: " + System.currentTimeMillis());
                        }
                        hasAnnotation = true;
                    }
                }
            }
        }
        // Thrown only when no argument is a non-null View; a skipped click does not trigger it.
        if (!hasAnnotation) {
            throw new IllegalArgumentException("SingleClickAspect:使用注解(@SingleClick)的方法必须包含一个View类型的参数!");
        }
    }

    public static long ajc$inlineAccessFieldGet$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$MIN_CLICK_DELAY() {
        return MIN_CLICK_DELAY;
    }

    public static String ajc$inlineAccessFieldGet$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$TAG(SingleClickAspect aspect) {
        return aspect.TAG;
    }

    public static int ajc$inlineAccessFieldGet$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$TAG_TIME() {
        return TAG_TIME;
    }

    public static void ajc$inlineAccessFieldSet$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$com_lorlebex_lorrarel_annotations_runtime_SingleClickAspect$MIN_CLICK_DELAY(long delay) {
        MIN_CLICK_DELAY = delay;
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SingleClickAspect();
    }

    public static SingleClickAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("com.lorlebex.lorrarel_annotations.runtime.SingleClickAspect", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
