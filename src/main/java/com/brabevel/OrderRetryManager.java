/*
 * Queues orders whose payment status check failed and re-submits them one at a time to a
 * RetryTaskService, acting as that service's listener to report each outcome to statistics. A
 * running flag allows one scheduled dispatch at a time. Each dispatch takes the oldest order,
 * submits it, then schedules the next while the queue is non-empty.
 */
package com.brabevel;

import android.content.Context;

import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.ThreadPoolUtil;

import java.util.ArrayList;

public class OrderRetryManager implements OrderEventListener {

    /** 单例实例（懒加载） */
    public static volatile OrderRetryManager instance;

    /** 任务队列 */
    public final ArrayList<UserDataBean> orderQueue = new ArrayList<>();

    /** 当前执行中的订单（单线程顺序调度） */
    public UserDataBean currentOrder;

    /** 订单状态重试服务 */
    public RetryTaskService service;

    /** 任务调度标记位（防止重复调度线程） */
    public boolean running = false;

    /** 是否已初始化（防重复初始化） */
    public boolean initialized = false;

    public static OrderRetryManager getInstance() {
        if (instance == null) {
            synchronized (OrderRetryManager.class) {
                if (instance == null) {
                    instance = new OrderRetryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化重试服务（仅首次生效）
     */
    public final void init(Context context) {
        // Only the first context passed is used to build the service.
        if (initialized) return;

        // 标记已初始化，防止重复调用
        initialized = true;

        // 初始化重试服务
        service = new OrderStatusRetryTask(context);
    }


    @Override
    public void addCheckingOrder(UserDataBean userDataBean) {
        String report_amount = userDataBean.getReport_amount();

        // Goods details come from currentOrder, the order last taken from the queue. The amount is
        // truncated and at least 1, so "6.8" gives 6.
        String goodsName = currentOrder.getGoods_name();
        String goodsId = currentOrder.getGoods_id();
        String payChannel = currentOrder.getPayChannel();
        boolean isSuccess = userDataBean.getPay_status() == 1;
        int amount = Math.max((int) Double.parseDouble(report_amount), 1);

        YYStatistics.getInstance().pay(goodsName, goodsId, payChannel, isSuccess, amount);
    }


    /**
     * 提交失败订单进行轮询重试
     * @param activity 当前上下文
     * @param order 失败的订单
     */
    public synchronized void addFailedOrder(Context activity, UserDataBean order) {
        LogUtil.i("--订单状态失败重试任务队列--");

        // 初始化服务（仅首次生效）
        init(activity);

        // 加入任务队列
        orderQueue.add(order);

        // 启动任务调度
        scheduleRetry();
    }

    /**
     * 启动任务调度
     */
    public final synchronized void scheduleRetry() {
        if (orderQueue.size() > 0) {
            // 已在运行中则不重复调度
            if (running) return;
            // Set before scheduling, so orders added meanwhile do not start a second dispatch.
            running = true;

            // 延时执行下一次重试
            ThreadPoolUtil.schedule(() -> {
                // 弹出订单执行轮询重试
                retryCurrentOrder();
            }, 10L);
        }
    }

    /**
     * 轮询处理当前订单状态（成功/失败）
     */
    private synchronized void retryCurrentOrder() {
        // 获取下一个待处理订单
        currentOrder = orderQueue.get(0);
        // Takes the oldest order first.
        orderQueue.remove(0);

        // 提交任务
        service.submit(AppStateUtil.getToken(), currentOrder.getOrder_id(), this);
        // Cleared after submitting, so the follow-up scheduleRetry can queue the next dispatch.
        running = false;

        // 启动调度
        scheduleRetry();
    }
}
