/*
 * Times each run of a method or constructor that carries the MethodTrace annotation and logs how
 * long it took. The around advice reads the class and method names from the join point signature
 * and runs the original body between StopWatch start and stop. It then passes the class's simple
 * name and a formatted message to DebugLog.log. One shared aspect instance is made when the class
 * initializes, and aspectOf hands it out.
 */
package com.lorlebex.lorrarel_annotations.runtime;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MethodTraceAspect {
    /**
     * Holds any error thrown while the shared instance was being created, so aspectOf can report
     * it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    public static com.lorlebex.lorrarel_annotations.runtime.MethodTraceAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable initError) {
            ajc$initFailureCause = initError;
        }

    }

    private static final String POINTCUT_METHOD = "execution(@com.lorlebex.lorrarel_annotations.annotations.MethodTrace * *(..))";

    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.lorlebex.lorrarel_annotations.annotations.MethodTrace *.new(..))";

    @Pointcut("execution(@com.lorlebex.lorrarel_annotations.annotations.MethodTrace * *(..))")
    public void methodAnnotatedWithDebugTrace() {
    }

    @Pointcut("execution(@com.lorlebex.lorrarel_annotations.annotations.MethodTrace *.new(..))")
    public void constructorAnnotatedDebugTrace() {
    }

    @Around("methodAnnotatedWithDebugTrace() || constructorAnnotatedDebugTrace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Signature methodSignature = joinPoint.getSignature();
        String className = methodSignature.getDeclaringType().getSimpleName(); //获取方法所属的类
        String methodName = methodSignature.getName(); //拿到方法名字
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        // If the body throws, the exception leaves here and neither stop nor the log call runs, so
        // a failed call writes no timing entry.
        Object result = joinPoint.proceed(); //执行方法
        stopWatch.stop();
        // 打印log
        DebugLog.log(className, buildLogMessage(methodName, stopWatch.getTotalTimeMillis()));
        return result;
    }

    /**
     * For methodName "load" and a duration of 12, this builds "duration --> load --> [12ms]".
     */
    private static String buildLogMessage(String methodName, long methodDuration) {
        StringBuilder message = new StringBuilder();
        message.append("duration --> ");
        message.append(methodName);
        message.append(" --> ");
        message.append("[");
        message.append(methodDuration);
        message.append("ms");
        message.append("]");
        return message.toString();
    }

    /**
     * Public entry that passes its arguments unchanged to the private formatter.
     */
    public static String ajc$inlineAccessMethod$com_lorlebex_lorrarel_annotations_runtime_MethodTraceAspect$com_lorlebex_lorrarel_annotations_runtime_MethodTraceAspect$buildLogMessage(String methodName, long methodDuration) {
        return buildLogMessage(methodName, methodDuration);
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new com.lorlebex.lorrarel_annotations.runtime.MethodTraceAspect();
    }

    public static com.lorlebex.lorrarel_annotations.runtime.MethodTraceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // A null instance here means creating it failed during class initialization, and the
            // stored cause is attached to the exception.
            throw new org.aspectj.lang.NoAspectBoundException("com.lorlebex.lorrarel_annotations.runtime.MethodTraceAspect", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
