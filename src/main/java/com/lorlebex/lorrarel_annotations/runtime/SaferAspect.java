/*
 * Keeps exceptions from escaping methods and constructors that carry the Safer annotation. The
 * around advice runs the original body. On any Throwable it writes a comma-separated error record
 * through RLog, prints the stack trace and returns null in place of the body's result. As in the
 * tracing aspect, one instance is made at class initialization and aspectOf returns it.
 */
package com.lorlebex.lorrarel_annotations.runtime;

import android.os.Looper;

import com.lorlebex.lorrarel_annotations.uitls.RLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;

@Aspect
public class SaferAspect {
    private static Throwable ajc$initFailureCause;

    public static SaferAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable initError) {
            ajc$initFailureCause = initError;
        }

    }

    private static volatile boolean enabled = true;

    private static final String POINTCUT_METHOD = "execution(@com.lorlebex.lorrarel_annotations.annotations.Safer * *(..))";

    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.lorlebex.lorrarel_annotations.annotations.Safer *.new(..))";

    @Pointcut("execution(@com.lorlebex.lorrarel_annotations.annotations.Safer * *(..))")
    public void methodAnnotated() {
    }

    @Pointcut("execution(@com.lorlebex.lorrarel_annotations.annotations.Safer *.new(..))")
    public void constructorAnnotated() {
    }

    @Around("methodAnnotated()||constructorAnnotated()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) {
        Object result = null;

        try {

            result = joinPoint.proceed();

        } catch (Throwable throwable) {

            // getMessage can return null, and StringBuilder then appends the text "null".
            saveErrorString(joinPoint, throwable.getMessage());

            throwable.printStackTrace();
        }

        return result;
    }


    private void saveErrorString(ProceedingJoinPoint joinPoint, String errorString) {

        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();

        String methodName = codeSignature.getName();

        StringBuilder stringBuilder = new StringBuilder();

        // For method "load", a time of 12345 ms and message "boom", the record reads
        // "3,12345,Android,load,0,boom".
        stringBuilder
                .append("3")
                .append(',')
                .append(System.currentTimeMillis() + ",")
                .append("Android")
                .append(",")
                .append(methodName)
                .append(",")
                .append("0")
                .append(",")
                .append(errorString);

        // Looper.myLooper() is null on a thread without a looper, and that also differs from the
        // main looper, so every thread except the main one gets a suffix such as "&
        // [Thread:\"worker\"]".
        if (Looper.myLooper() != Looper.getMainLooper()) {

            stringBuilder.append("&")
                    .append(" [Thread:\"")
                    .append(Thread.currentThread().getName())
                    .append("\"]");

        }
        RLog.getLog().writeLog(stringBuilder.toString());
    }

    /**
     * Lets code outside the class reach the private record writer for a given aspect instance.
     */
    public static void ajc$inlineAccessMethod$com_lorlebex_lorrarel_annotations_runtime_SaferAspect$com_lorlebex_lorrarel_annotations_runtime_SaferAspect$saveErrorString(SaferAspect aspect, ProceedingJoinPoint joinPoint, String errorString) {
        aspect.saveErrorString(joinPoint, errorString);
    }


    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SaferAspect();
    }

    public static SaferAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("com.lorlebex.lorrarel_annotations.runtime.SaferAspect", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
