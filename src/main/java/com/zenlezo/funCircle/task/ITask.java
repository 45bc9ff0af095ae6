package com.zenlezo.funCircle.task;

import com.zenlezo.funCircle.MyApplication;
import com.zenlezo.funCircle.utils.Logger;

/**
 * 自定义实现Android后台线程
 * <p>
 * 本类只实现了基本的任务启动执行，根据业务实际需要继承此类直接实现任务锁定方式
 *
 */
public abstract class ITask extends Thread {

    final String TAG = getClass().getSimpleName();
    MyApplication myApplication = MyApplication.getApplication();
    /**
     * 为当前任务加锁，保证在任务运行期间之内不会被再另造线程再启动一个同样级别的任务
     * ,首先是防止一些地方(很多地方)由于不确定线程状态,导致重复开启后台任务线程
     */
    boolean isRunning = false;

    /**
     * 外部中断线程结束的标志
     */
    public boolean stop = false;

    /**
     * Repeat start calls, also after stopTask, log instead of throwing IllegalThreadStateException.
     * Being synchronized, two callers cannot both pass the check.
     */
    @Override
    public synchronized void start() {

        if (!isRunning && getState() == State.NEW) {

            super.start();
            isRunning = true;
        } else {
            Logger.d(TAG, "Task is Running...");
        }
    }

    /**
     * 结束任务，两方面功能，一是线程设置为停止，二是外部状态停止
     */
    public synchronized void stopTask() {
        try {
            // notify needs this object's monitor, which the synchronized method holds.
            notify();
            stop=true;//置停止标志
            // Interrupting ends any sleep in progress, so a waiting loop sees stop at once.
            interrupt();
            isRunning = false;
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(TAG, "Stop error...");
        }
    }

    @Override
    public void run() {
        taskRun();//运行任务
    }

    /**
     * 任务执行业务代码
     */
    abstract void taskRun();


}
