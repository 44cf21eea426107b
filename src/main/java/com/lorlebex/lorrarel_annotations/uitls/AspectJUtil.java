package com.lorlebex.lorrarel_annotations.uitls;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class AspectJUtil {


    /**
     * Returns null when the target class does not itself declare the method, or when that method
     * lacks the annotation.
     */
    public static <T extends Annotation> T getMethodAnnotation(JoinPoint joinPoint, Class<T> clazz) {

        MethodSignature signature;
        try {
            signature = (MethodSignature) joinPoint.getSignature();
            Class<?> clazzTarget = joinPoint.getTarget() != null ? joinPoint.getTarget().getClass() : signature.getDeclaringType();
            // Looks the method up on the runtime target class (or the declaring class when there is no target), so annotations on its own
            // declaration are read; inherited methods are not found here.
            Method realMethod = clazzTarget.getDeclaredMethod(signature.getName(), signature.getParameterTypes());
            return realMethod.getAnnotation(clazz);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }
}
