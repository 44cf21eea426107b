/*
 * Intercepts executions of a third-party utility's getDrawableResId and, when the requested icon
 * name is "ic_launcher", returns this app's notification icon resource in place of running the
 * lookup; all other calls run the original method unchanged.
 */
package com.syvazo.util;

import com.iget.m5.R;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 通知图标替换
 */
@Aspect
public class NotificationIconReplaceAspect {
    private static volatile boolean enabed = true;

    private final String ICON_NAME = "ic_launcher";
    private final int ARG_LENGTH = 2;
    private static final String POINTCUT_METHOD =
            "execution(* com.tuya.smart.android.common.utils.TuyaUtil.getDrawableResId(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithReplace() {
    }

    @Around("methodAnnotatedWithReplace()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        // Only the two-argument form with a String first argument is replaced, e.g.
        // ("ic_launcher", x) yields the notification icon while ("other", x) proceeds.
        if (args.length == 2) {
            if (args[0] instanceof String) {
                String  iconName = (String) args[0];
                if (ICON_NAME.equals(iconName)) {
                    System.out.println("替换涂鸦通知栏图标为：" + R.mipmap.icon_notification_tran_bg);
                    return R.mipmap.icon_notification_tran_bg;
                }
            }
        }
        // Runs the intercepted method with its original arguments and returns whatever it returns.
        return joinPoint.proceed();
    }
}
