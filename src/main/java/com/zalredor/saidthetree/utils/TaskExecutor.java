/*
 * Runs submitted Runnables on one lazily created, process-wide thread pool. Core and maximum size
 * are both twice the processor count plus one, so the pool never grows past that and the zero
 * keep-alive does not retire core threads. Extra tasks wait in a queue capped at 1024, and once it
 * is full execute throws RejectedExecutionException.
 */
package com.zalredor.saidthetree.utils;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务处理辅助类
 */
public class TaskExecutor {

  private static TaskExecutor instance;
  /** 核心线程数 */
  private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
  /** 最大线程数 */
  private int maxPoolSize = corePoolSize;
  /** 存活时间 */
  private long keepAliveTime = 0L;
  /** 存活时间单位 */
  private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

  /** 任务缓存队列，用来存放等待执行的任务 */
  private BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>(1024);
  /** 线程工厂，用来创建线程 */
  private ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("worker_thread").build();
  /** 拒绝策略,当任务太多,来不及处理时,如何拒绝任务 */
  private RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.AbortPolicy();

  // 根据上述参数实例化ThreadPoolExecutor
  private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
      timeUnit, workQueue, threadFactory, rejectedHandler);

  private TaskExecutor() { }

  public static TaskExecutor getInstance() {
    if (instance == null) {
      synchronized (TaskExecutor.class) {
        if (instance == null) { instance = new TaskExecutor(); }
      }
    }
    return instance;
  }

  /**
   * 处理任务
   *
   * @param runnable 任务
   */
  public void execute(Runnable runnable) {
    // A null task is dropped silently rather than reaching the pool, whose execute would throw on
    // null.
    if (runnable == null) {
      return;
    }
    threadPool.execute(runnable);
  }

}
