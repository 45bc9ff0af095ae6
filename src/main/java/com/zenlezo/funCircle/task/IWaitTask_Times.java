/*
 * Base for background tasks that wait with growing pauses before doing work once. Subclasses
 * decide whether to start, when waiting may end, and what to run. stopTask can end the wait early,
 * and then runTask is skipped.
 */
package com.zenlezo.funCircle.task;

import com.zenlezo.funCircle.utils.Logger;

public abstract class IWaitTask_Times extends ITask {


    public long times = 1;//等待次数
    public long pauseSecond = 2;//每次等待的基础秒数
    public long total = 0;//累计等待的秒数

    public IWaitTask_Times(int second) {
        if (second > 0) {
            this.pauseSecond = second;
        }
    }

    public IWaitTask_Times() {
    }

    /**
     * 程式自动运行生命周期
     * 开始->条件检查->停顿等待->检查条件->任务执行->任务结束
     */
    @Override
    void taskRun() {
        Logger.d(TAG, "任务的线程ID:" + Thread.currentThread().getId());
        if (taskRunCondition()) {//任务是否需要执行
            do {
                try {
                    // Each pause is times × pauseSecond seconds, with times capped at 30; for
                    // pauseSecond 2, the third wait is 6 s and from the thirtieth on it is 60 s.
                    long waitSeconds = (times >= 30 ? 30 : times) * pauseSecond;
                    sleep(waitSeconds * 1000);//等待时间随次数递增,最多按30次计
                    // total adds the seconds just slept.
                    total = total + waitSeconds;

                    Logger.d(TAG, "等待 " + times + " 次,完全" + total + " 秒");
                    times++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (!stopWaitingCondition() && !stop);//等待开始执行任务
            Logger.d(TAG, "start run task!");
            if(!stop) runTask();//执行任务
        } else {//任务不需要执行
            Logger.d(TAG, "条件检查不过关，完成!");
        }
    }

    abstract boolean taskRunCondition();//任务是否需要执行的条件,true指需要执行,false为不需要,

    abstract boolean stopWaitingCondition();//停止等待,则是开始执行任务,true为停止,false为继续等待

    abstract void runTask();//任务执行
}
