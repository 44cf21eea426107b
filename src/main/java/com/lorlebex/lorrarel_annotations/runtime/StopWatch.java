/*
 * Measures elapsed time with System.nanoTime. start clears the fields and records the start, and
 * stop records the end. getTotalTimeMillis truncates the difference, so 1,999,999 ns reads as 1
 * ms.
 */
package com.lorlebex.lorrarel_annotations.runtime;

import java.util.concurrent.TimeUnit;

public class StopWatch {
    private long startTime;  //开始时间
    private long endTime;    //结束时间
    private long elapsedTime; //流逝的时间


    private void reset(){ //复位（置0）
        startTime = 0;
        endTime = 0;
        elapsedTime = 0;
    }

    public void start(){  //开始计时
        reset();
        startTime = System.nanoTime();
    }

    public void stop(){
        // A startTime of zero means start was never called, and stop then clears every field.
        if(startTime != 0){
            endTime = System.nanoTime();  //结束时间
            elapsedTime = endTime - startTime;  //方法执行的时间 = 结束时间-开始时间
        }else {
            reset();
        }
    }

    public long getTotalTimeMillis(){
        return elapsedTime !=0?
                TimeUnit.NANOSECONDS.toMillis(endTime-startTime):0;
    }
}
