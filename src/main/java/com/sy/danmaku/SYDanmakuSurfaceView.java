/*
 * Renders scrolling comment text over video on a transparent SurfaceView, driven by a single
 * background DanmakuThread. Comments given to addDanMuBean wait in a time-sorted master set;
 * refreshTime copies the recent ones into cacheTreeSet, and the thread's loop moves them in
 * time-windowed batches into currentTask. Each frame then walks currentTask through a
 * CanvasTaskDrawer and the user-sent set through drawUserDanmaku. Player callbacks update
 * currentTime, play state and visibility, and the thread reads these on every pass. The thread
 * sleeps in lock() when it has nothing to draw until wakeUp() is called, and canvasWaitLock keeps
 * a rebuild, a frame and surface teardown from running at the same time.
 */
package com.sy.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.SetFor;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.util.DimenUtil;
import com.sy.play.util.LogUtility;
import com.sy.play.util.SysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SYDanmakuSurfaceView extends SurfaceView implements SurfaceHolder.Callback, DanmakuControl {
    private static final String TAG = "SYDanmakuSurfaceView";
    //最大行
    private int maximumRow = 3;
    private final Paint paint = new Paint();
    /**
     * Read by the draw thread on every frame. PLAY moves timed beans by speed times playSpeed;
     * PAUSE leaves their x unchanged but still draws them. User-sent beans move in either state.
     */
    private volatile DanmakuControl.PlayState playState = DanmakuControl.PlayState.PLAY;
    //是否绘制
    private volatile boolean drawEnable = false;
    //前后时间范围
    private long timeScope = 2 * 1000;
    //单次追加弹幕的时长(秒)
    private int singlePulls = 30;
    //单线程执行刷新任务
    ExecutorService executor = Executors.newSingleThreadExecutor();
    //保存当前所有弹幕
    private final Set<DanMuBean> danMuBeanTreeSet = new CustomSet();
    //保存当前正在运行的弹幕的Task
    private final List<DanMuBean> currentTask = new ArrayList<>();
    //保存时间缓冲的弹幕
    private final List<DanMuBean> cacheTreeSet = new ArrayList<>();
    //用户手动发送的弹幕
    private final Set<DanMuBean> userTreeSet = new CustomSet();
    //每行的最后一条弹幕
    private final Map<Integer, DanMuBean> lineMap = new HashMap<>();
    //行高
    private int rowHeight;
    //文字实际高度
    private int textHeight;
    //间隔,当一行被占用了,从最后一条弹幕距离边界增加间隔之外放新弹幕
    private final int interval;
    //当前播放进度
    private long currentTime;
    //播放倍速
    private float playSpeed = 1F;
    //渲染线程
    private DanmakuThread danmakuThread;
    //是否显示
    private boolean isShow = true;
    //是否重置时间
    private boolean resetTime = false;
    //本次追加弹幕的截止时间
    private long finallyTime = 0;
    //线程锁和画布锁
    private final Object waitLock = new Object(), canvasWaitLock = new Object();

    public SYDanmakuSurfaceView(Context context) {
        this(context, null);
    }

    public SYDanmakuSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SYDanmakuSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //透明
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GREEN);
        // Runs before interval is set because it fills textHeight and rowHeight, which initDanmaku
        // uses for every y coordinate.
        setTextSize(DimenUtil.getPx(R.dimen.s_dp_15));
        //同一行弹幕之间的间隔
        interval = DimenUtil.getPx(R.dimen.s_dp_20);
        // Registering the callback ties the render thread's life to the surface: surfaceCreated
        // may start a new thread and surfaceDestroyed releases it.
        getHolder().addCallback(this);
    }

    /**
     * 删除行对应的弹幕
     *
     * @param lineNumber
     */
    private void deleteLineDanMuBeane(int lineNumber) {
        lineMap.remove(lineNumber);
    }

    /**
     * 获取行对应的弹幕
     *
     * @param lineNumber 行
     * @return
     */
    private @Nullable DanMuBean getLastDanMuBeanByLine(int lineNumber) {
        return lineMap.get(lineNumber);
    }

    //将未超出时间范围的弹幕重新放入缓冲队列
    public static int queueRecentBean(final SYDanmakuSurfaceView view,final long currentTime,DanMuBean danMuBean){
        if (danMuBean.timeOffset>currentTime-view.timeScope*2){
            danMuBean.state = DanMuBean.State.BLANK_MEMORY;
            view.cacheTreeSet.add(danMuBean);
        }
        return 0;
    }
    /**
     * 保存该弹幕对应的行
     *
     * @param value
     */
    private void putLineDanMuBeane(DanMuBean value) {
        // The map holds one bean per line and a later put replaces an earlier one. Because the
        // frame walks beans in order, the last bean drawn on a line stays stored, and initDanmaku
        // queues the next bean behind it.
        lineMap.put(value.lineNumber, value);
    }

    /**
     * 添加弹幕到队列
     *
     * @param danMuBean 弹幕实体
     */
    @Override
    public synchronized   void addDanMuBean(DanMuBean danMuBean) {
        // Beans added here are only in the master set. In this class they reach the drawing loop
        // only when refreshTime copies them into cacheTreeSet.
        if (!SysUtil.isVip)
            return;
        final Set<DanMuBean> beanTreeSet = danMuBeanTreeSet;
        beanTreeSet.add(danMuBean);
    }

    /**
     * 隐藏弹幕
     */
    @Override
    public void hide() {
        if (!SysUtil.isVip)
            return;
        isShow = false;
    }

    /**
     * 展示弹幕
     *
     * @return
     */
    @Override
    public boolean isShow() {
        return isShow;
    }

    /**
     * 改变播放状态
     *
     * @param playStateEnume 状态
     */
    @Override
    public void onChangeState(PalyStateEnume playStateEnume) {
        if (playStateEnume == null)
            return;
        // Playing and pausing only switch playState. Completion and error call stop(), which
        // clears all data and releases the thread.
        switch (playStateEnume) {
            case STATE_PLAYING:
                play();
                break;
            case STATE_PAUSE:
                pause();
                break;
            case STATE_AUTO_COMPLETE:
            case STATE_ERROR:
                stop();
                break;
            default:
                break;
        }
    }

    /**
     * 缓冲获取数据中
     *
     * @param isBuffering true 正在缓冲
     */
    @Override
    public void onPlayGetStuck(boolean isBuffering) {

    }

    /**
     * 更新当前时间进度
     *
     * @param currentTime 当前进度
     */
    @Override
    public void onPlaybackProgress(long currentTime) {
        if (!SysUtil.isVip)
            return;
        // Only stores the time. The draw loop reads it at the start of each pass, but storing it
        // does not wake a sleeping thread.
        this.currentTime = currentTime;
    }

    /**
     * 暂停,发送一条发送弹幕时会使暂停失效
     */
    @Override
    public void pause() {
        // The drawUserDanmaku path ignores playState, so user-sent beans keep scrolling while
        // paused.
        playState = DanmakuControl.PlayState.PAUSE;
    }


    /**
     * 开始播放
     */
    @Override
    public void play() {
        playState = DanmakuControl.PlayState.PLAY;
    }

    /**
     * 当不同时间范围内补充大量数据时需要刷新,当前弹幕落后或提前了.
     */
    @Override
    public void refreshTime() {
        // Skipped until start() has enabled drawing, so nothing is rebuilt before the render loop
        // exists.
        if (!drawEnable)
            return;
        long startTime = System.currentTimeMillis();
        //刷新时间时将标志位暂停
        resetTime = true;
        // Holding canvasWaitLock makes the rebuild wait for any frame in progress and blocks the
        // next one until the lists are consistent.
        synchronized (canvasWaitLock) {
        //清除缓存
        cacheTreeSet.clear();
        final long time = currentTime;
        SysUtil.traversalFor(danMuBeanTreeSet, new SetFor<DanMuBean>() {
            @Override
            public int onNext(DanMuBean danMuBean) {
                return queueRecentBean(SYDanmakuSurfaceView.this,time,danMuBean);
            }
        });
        // Placement history is dropped because every requeued bean is placed again from the right
        // edge.
        lineMap.clear();
        //重置重新创建队列
        currentTask.clear();
        if (danmakuThread != null) {
            danmakuThread.setCurrentLine(-1);
        }
        }
        // Cleared before the wake-up so the thread, once released from lock(), finds resetTime
        // false and draws the new task list.
        resetTime = false;
        LogUtility.e(TAG, "刷新弹幕时间,耗时:" + (System.currentTimeMillis() - startTime) + "ms");
        //发送通知
        wakeUpDanmakuThread();
    }

    /**
     * 重置后台发送的缓存,需要重新请求
     */
    @Override
    public void resetData() {
        // Clears only the master set; beans already moved into the cache or currentTask keep being
        // drawn.
        danMuBeanTreeSet.clear();
    }

    /**
     * 刷新当前时间(进度),有弹幕数据时在后台重新执行refreshTime
     *
     * @param currentTime 时间
     */
    @Override
    public void seekTo(final long currentTime) {
        // The stored time is used right away by the queued refreshTime and by the next loop pass.
        if (!SysUtil.isVip)
            return;
        this.currentTime = currentTime;
        try {
            // The single-thread executor runs queued rebuilds one after another in submission
            // order, off the caller's thread. Any exception from submit or from the rebuild is
            // dropped.
            if (drawEnable && !danMuBeanTreeSet.isEmpty())
                executor.submit(() -> {
                    try {
                        // User-sent beans are dropped on a seek, so they do not carry over to the
                        // new position.
                        userTreeSet.clear();
                        refreshTime();
                    } catch (Exception ignored) {

                    }
                });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 发送弹幕
     *
     * @param danMuBean 实体
     */
    @Override
    public void sendDanMuBean(DanMuBean danMuBean) {
        if (!SysUtil.isVip)
            return;
        // A timeOffset of -1 marks a user bean. initDanmaku then always starts it at the right
        // edge, and CustomSet orders it before every bean with a non-negative offset.
        danMuBean.timeOffset = -1;
        userTreeSet.add(danMuBean);
        if (danmakuThread == null) {
            LogUtility.e(TAG, "用户发送弹幕!启动弹幕");
            // start() also sets drawEnable; the wake-up below makes an idle thread pick up the
            // bean right away.
            start();
        }
        //发送通知
        wakeUpDanmakuThread();

    }

    /**
     * 设置最大行数
     *
     * @param maximumRow 行数
     */
    @Override
    public void setMaximumRow(int maximumRow) {
        this.maximumRow = maximumRow;
    }

    /**
     * 设置单独请求的时长
     *
     * @param singlePulls 时长
     */
    @Override
    public void setSinglePulls(int singlePulls) {

        // In seconds; the refill step in run() multiplies it by 1000 to get the batch window.
        this.singlePulls = singlePulls;
    }

    /**
     * 设置播放时间会影响弹幕运动速度
     *
     * @param playSpeed 倍速
     */
    @Override
    public void setSpeed(float playSpeed) {
        // Multiplies the per-frame step of timed beans only: speed 4 at playSpeed 1.5 moves 6
        // pixels per frame.
        this.playSpeed = playSpeed;
    }

    /**
     * 设置画笔字体大小
     *
     * @param textSizePx 文字大小
     * @return 行高
     */
    @Override
    public int setTextSize(int textSizePx) {
        paint.setTextSize(textSizePx);
        Rect rect = new Rect();
        // Measures the fixed 20-character sample to get a text height that does not depend on any
        // one comment.
        paint.getTextBounds("SYDanmakuSurfaceView", 0, 20, rect);
        // Bounds height from top to bottom. Worked example: textHeight 40 gives rowHeight 20, so
        // the line pitch returned is 60.
        textHeight = rect.bottom - rect.top;
        //定义行高为字体高度的一半
        rowHeight = textHeight / 2;
        //总高度
        return textHeight + rowHeight;
    }

    /**
     * 设置时间范围影响弹幕请求.
     *
     * @param timeScope 毫秒
     */
    @Override
    public void setTimeScope(long timeScope) {
        // In milliseconds. It sets the window in which a bean may start, the age at which it is
        // pruned, and twice its value bounds what refreshTime keeps.
        this.timeScope = timeScope;
    }

    /**
     * 显示弹幕,从隐藏切换为显示时刷新弹幕时间
     */
    @Override
    public void show() {
        if (!SysUtil.isVip)
            return;
        // Refreshes only on a hidden-to-shown transition, so timed beans jump to the current time
        // instead of resuming where they stopped.
        if (!isShow) {
            isShow = true;
            refreshTime();
        }
    }

    /**
     * 启动弹幕/重新开始弹幕
     */
    @Override
    public void start() {
        // If a thread already exists, only drawing is re-enabled; a second call does not start
        // another thread.
        drawEnable = true;
        if (danmakuThread == null) {
            danmakuThread = new DanmakuThread();
            danmakuThread.start();
        }
    }

    /**
     * 停止,关闭线程并清除数据
     */
    @Override
    public void stop() {
        drawEnable = false;
        // Set to -1 so no bean with a non-negative offset is at or before the frame time until
        // progress is reported again.
        currentTime = -1;
        try {
            danMuBeanTreeSet.clear();
            currentTask.clear();
            userTreeSet.clear();
            lineMap.clear();
        } catch (Exception ignored) {
        }
        // The reference is dropped so the next start() builds a new thread; a finished Thread
        // cannot be started again.
        if (danmakuThread != null) {
            danmakuThread.release();
            danmakuThread = null;
        }
    }

    /**
     * 创建画布
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (drawEnable) {
            // Covers a thread released by surfaceDestroyed while drawing stays enabled. That
            // thread still exists with start false, so a fresh one replaces it and begins with
            // destroyCanvas false.
            if (danmakuThread != null && !danmakuThread.start) {
                danmakuThread = new DanmakuThread();
                danmakuThread.start();
            }
        }
    }

    /**
     * 画布改变
     *
     * @param holder SurfaceHolder
     * @param format
     * @param width  屏幕宽
     * @param height 屏幕高
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 画布销毁
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtility.d(TAG, "销毁");
        if (danmakuThread != null) {
            // Flags the thread first so any traversal in progress stops early and frees
            // canvasWaitLock sooner.
            danmakuThread.destroyCanvas();
            // Inside canvasWaitLock, neither a frame nor a rebuild is using the surface while it
            // is released.
            synchronized (canvasWaitLock) {
                holder.getSurface().release();
                danmakuThread.release();
            }
        }
    }

    /**
     * 唤醒弹幕线程
     */
    @Override
    public void wakeUpDanmakuThread() {
        // Safe to call with no thread; it does nothing then.
        if (danmakuThread != null) {
            danmakuThread.wakeUp();
        }
    }

    /**
     * 弹幕绘制线程
     */
    public class DanmakuThread extends Thread {
        /**
         * Volatile because it is read from the player thread, from surfaceCreated, and inside
         * traversals running on this thread.
         */
        private volatile boolean start;
        /**
         * Once set, traversals stop and run() skips drawing; it is never cleared, so only a new
         * thread draws again.
         */
        private boolean destroyCanvas = false;
        //是否有未处理的唤醒(由waitLock保护)
        private boolean wakeUpPending = false;
        //当前使用的行
        private int currentLine = -1;

        private DanmakuThread() {
        }

        /**
         * 清空画布
         */
        private void clearCanvas() {
            // Takes canvasWaitLock so it cannot overlap a frame or teardown. lockCanvas can return
            // null when no surface is available, and then nothing is drawn.
            synchronized (canvasWaitLock) {
                try {
                    Canvas drawCanvas = getHolder().lockCanvas();
                    if (drawCanvas != null) {
                        //透明
                        drawCanvas.drawColor(-2, PorterDuff.Mode.CLEAR);
                        getHolder().unlockCanvasAndPost(drawCanvas);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * 移除当前任务中已超出时间范围且未渲染或已完成的弹幕
         *
         * @param frameTime
         */
        private void clearFailureDanmaku(final long frameTime) {
            // Collects expired beans during the walk and removes them in complete(), so the list
            // is not changed while it is being walked. Worked example: at frameTime 10000 with
            // timeScope 2000, a completed bean at 7500 is removed but one at 8500 is kept.
            // IN_EXECUTION beans are never removed here.
            SysUtil.traversalFor(currentTask, new SetFor<DanMuBean>() {
                final List<DanMuBean> danMuBeanList = new ArrayList<>();

                @Override
                public int onNext(DanMuBean danMuBean) {
                    //线程结束或画布销毁时停止遍历
                    if (destroyCanvas || !start) {
                        return 1;
                    }
                    //弹幕时间晚于当前时间,停止遍历
                    if (danMuBean.timeOffset > frameTime) {
                        // A bean later than frameTime ends the walk, so beans after it are not
                        // checked on this pass.
                        return 1;
                    }
                    //超过了范围并且标志为完成任务或未处理的时候
                    if (danMuBean.timeOffset < frameTime - timeScope
                            && (danMuBean.state == DanMuBean.State.BLANK_MEMORY || danMuBean.state == DanMuBean.State.EXECUTION_COMPLETED)) {
                        // BLANK_MEMORY beans that aged out before being promoted are also removed
                        // here, since drawBean no longer promotes them.
                        danMuBeanList.add(danMuBean);
                    }
                    return 0;
                }

                @Override
                public void complete() {
                    for (DanMuBean danMuBean : danMuBeanList) {
                        currentTask.remove(danMuBean);
                    }
                    danMuBeanList.clear();
                    // With no timed beans left, line history is dropped so the next batch starts
                    // at the right edge.
                    if (currentTask.isEmpty()) {
                        lineMap.clear();
                    }
                }
            });
        }

        /**
         * 绘制弹幕
         *
         * @param danMuBean
         * @param canvas
         */
        private void draw(DanMuBean danMuBean, Canvas canvas) {
            // Beans still queued past the right edge are skipped but keep moving, so they slide
            // into view on later frames.
            if (danMuBean.x < getMeasuredWidth() && danMuBean.state == DanMuBean.State.IN_EXECUTION) {
                paint.setColor(danMuBean.colour);
                canvas.drawText(danMuBean.content, danMuBean.x, danMuBean.y, paint);
            }
        }

        /**
         * 绘制用户发送的弹幕
         *
         * @param canvas Canvas不为null
         */
        private void drawUserDanmaku(Canvas canvas) {
            // User beans skip the time window and are promoted straight away. count tracks how
            // many are still on screen this frame.
            SysUtil.traversalFor(userTreeSet, new SetFor<DanMuBean>() {
                int count = 0;

                @Override
                public int onNext(DanMuBean danMuBean) {
                    //停止绘制或线程、画布销毁时结束遍历
                    if (!drawEnable || !start || destroyCanvas) {
                        return 1;
                    }
                    // Promotion happens only from BLANK_MEMORY, so initDanmaku places a user bean
                    // once.
                    if (danMuBean.state == DanMuBean.State.BLANK_MEMORY) {
                        danMuBean.state = DanMuBean.State.READY_TO_RENDER;
                    }
                    initDanmaku(danMuBean);
                    // User beans move by speed on every frame, whatever playState and playSpeed
                    // are.
                    if (isCompleteMission(danMuBean)) {
                        return 0;
                    }
                    //未超出屏幕了
                    danMuBean.x -= danMuBean.speed;
                    draw(danMuBean, canvas);
                    //保存最新的行,将下一条数据绘制到最后一行
                    putLineDanMuBeane(danMuBean);
                    count++;
                    return 0;
                }

                @Override
                public void complete() {
                    // When every user bean has left the screen, the set is emptied so run() can go
                    // idle.
                    if (count == 0) {
                        userTreeSet.clear();
                    }
                }
            });
        }

        /**
         * 初始化弹幕信息,在状态为READY_TO_RENDER时获取行,确定坐标,
         *
         * @param danMuBean
         */
        private void initDanmaku(DanMuBean danMuBean) {
            //当前行超出限制,重置为第0行
            if (danMuBean.state == DanMuBean.State.READY_TO_RENDER) {
                //初始化弹幕对象
                danMuBean.state = DanMuBean.State.IN_EXECUTION;
                // Pre-increment with wrap: with maximumRow 3, currentLine goes -1, 0, 1, 2, 0.
                if (++currentLine > maximumRow - 1) {
                    currentLine = 0;
                }
                danMuBean.lineNumber = currentLine;
                danMuBean.y = (textHeight + rowHeight) * currentLine + textHeight + DimenUtil.getPx(R.dimen.s_dp_20);
                // Measured once at placement; later frames use this width for queueing and for the
                // off-screen test.
                danMuBean.textWidth = paint.measureText(danMuBean.content);
                // Placement: a timed bean on a line that has a stored last bean starts right after
                // that bean's tail plus interval, or at the right edge if that tail is already on
                // screen. Worked example: width 1080, last x 900, textWidth 200 and interval 50
                // give a tail of 1150 > 1080, so the new bean starts at 1150, truncated to int.
                DanMuBean lastDanMuBean = getLastDanMuBeanByLine(currentLine);
                //行存在数据且不是用户发送的弹幕
                if (lastDanMuBean != null && danMuBean.timeOffset != -1) {
                    //当前行的最后一个弹幕距离屏幕边界是否有足够的宽度(大于等于中间间隔) 是:将x移到界面外侧    否:跟随后面
                    if (lastDanMuBean.x + lastDanMuBean.textWidth + interval <= getMeasuredWidth()) {
                        danMuBean.x = getMeasuredWidth();
                    } else {
                        //跟最后一条数据的x坐标距离
                        danMuBean.x = (int) (lastDanMuBean.x + lastDanMuBean.textWidth + interval);
                    }
                } else {
                    // Used for user beans and for empty lines.
                    danMuBean.x = getMeasuredWidth();
                }
            }
        }

        /**
         * 超出屏幕移除弹幕后判断是否需要终止操作
         *
         * @param danMuBean
         * @return 是否已经完成运行对象
         */
        private boolean isCompleteMission(DanMuBean danMuBean) {
            //已完全移出屏幕
            if (danMuBean.x <= -danMuBean.textWidth) {
                // Worked example: textWidth 120 is done at x -120, which is when its right end
                // reaches the left edge.
                danMuBean.state = DanMuBean.State.EXECUTION_COMPLETED;
                // Removes whatever bean is stored for that line, which may be a later bean.
                deleteLineDanMuBeane(danMuBean.lineNumber);
                return true;
            }
            return false;
        }

        /**
         * 同步锁等待
         */
        private void lock() {
            synchronized (waitLock) {
                try {
                    // The flag handles both spurious wake-ups and a wakeUp() that came before this
                    // wait began.
                    while (!wakeUpPending) {
                        waitLock.wait();
                    }
                } catch (InterruptedException ignored) {
                }
                // Consumes the wake-up whether it ended normally or by interrupt, so the next
                // lock() waits again.
                wakeUpPending = false;
            }
        }

        /**
         * 绘制弹幕给Canvas图层,并且根据时间判断是否渲染该弹幕
         */
        public static int drawBean(final DanmakuThread drawThread, long frameTime, Canvas drawCanvas, DanMuBean danMuBean) {
            //刷新时间、隐藏、停止绘制或线程、画布销毁时结束遍历
            if (!drawThread.start || drawThread.surfaceView().resetTime || !drawThread.surfaceView().isShow || !drawThread.surfaceView().drawEnable || drawThread.destroyCanvas) {
                // Returning 1 ends the walk for this frame, following the code's own convention.
                // Hiding, a rebuild in progress or teardown all stop timed drawing at once.
                return 1;
            }
            //晚于当前时间的弹幕暂不处理
            if (danMuBean.timeOffset > frameTime) {
                // Beans later than the frame wait; the walk ends at the first of them.
                return 1;
            }
            //该时间以后的都适合执行弹幕没超过范围的准备渲染图层
            if (danMuBean.timeOffset >= frameTime - drawThread.surfaceView().timeScope && danMuBean.state == DanMuBean.State.BLANK_MEMORY) {
                // Only beans within timeScope before the frame time are promoted. Older
                // BLANK_MEMORY beans stay undrawn until clearFailureDanmaku drops them.
                danMuBean.state = DanMuBean.State.READY_TO_RENDER;
            }
            // Acts only on READY_TO_RENDER beans, so beans already running keep their position.
            drawThread.initDanmaku(danMuBean);
            // Returns 0 so the walk continues past a finished bean.
            if (drawThread.isCompleteMission(danMuBean)) {
                return 0;
            }
            //未超出屏幕了
            if (danMuBean.state == DanMuBean.State.IN_EXECUTION) {
                // When paused, x stays the same but the bean is still painted, so it appears
                // frozen in place.
                if (drawThread.surfaceView().playState == DanmakuControl.PlayState.PLAY) {
                    danMuBean.x -= danMuBean.speed * drawThread.surfaceView().playSpeed;
                }
                drawThread.draw(danMuBean, drawCanvas);
                //保存最新的行,将下一条数据绘制到最后一行
                drawThread.surfaceView().putLineDanMuBeane(danMuBean);
            }
            return 0;
        }

        /**
         * Gives the static drawBean access to the enclosing view's fields through a thread
         * reference.
         */
        private SYDanmakuSurfaceView surfaceView() {
            return SYDanmakuSurfaceView.this;
        }

        /**
         * 执行当前屏幕需要绘制的弹幕数据
         *
         * @param drawCanvas 图层 不为null
         * @param frameTime
         */
        private void performTask(Canvas drawCanvas, long frameTime) {
            // One CanvasTaskDrawer per frame, so every bean is judged against the same
            // frameTime.
            SysUtil.traversalFor(currentTask, new CanvasTaskDrawer( this, frameTime,
                    drawCanvas));
        }

        /**
         * 销毁画布
         */
        public void destroyCanvas() {
            destroyCanvas = true;
        }


        /**
         * 线程不可再次使用,必须重新new;
         */
        public void release() {
            // Clearing start alone would leave a sleeping thread blocked; the wake-up lets lock()
            // return so run() can exit and clear the canvas.
            start = false;
            wakeUp();
        }


        /**
         * 后台绘制循环,无数据或隐藏时等待唤醒
         */
        @Override
        public void run() {
            // Each pass refills currentTask from the cache if due, sleeps when idle or hidden,
            // otherwise draws one frame; there is no fixed frame delay in this loop.
            while (start) {
                try {
                    //执行了刷新弹幕,看是否出现执行中的弹幕
                    if (resetTime) {
                        LogUtility.e(TAG, "正在刷新弹幕!休眠弹幕");
                        // Blocks until refreshTime or another caller wakes the thread.
                        lock();
                    }
                    // One snapshot per pass so the refill, the drawing and the pruning all use the
                    // same time.
                    final long frameTime = SYDanmakuSurfaceView.this.currentTime;
                    // The refill takes canvasWaitLock so it cannot interleave with refreshTime
                    // clearing the same lists.
                    synchronized (canvasWaitLock) {
                    //从缓冲队列追加弹幕到当前任务
                    if (!cacheTreeSet.isEmpty() && (currentTask.isEmpty() || SYDanmakuSurfaceView.this.currentTime > finallyTime - 2 * timeScope)) {
                        // Refills when nothing is running, or when progress passes finallyTime
                        // minus twice timeScope, so the next batch arrives before the current one
                        // runs out.
                        long startTime = System.currentTimeMillis();
                        // Worked example: frameTime 60000 and timeScope 2000 give 57000; with
                        // singlePulls 30, beans up to 87000 are moved. finallyTime becomes 87000,
                        // so the next refill comes once progress passes 83000.
                        long buItemTime = frameTime - timeScope - 1000L;
                        try {
                            for (; !cacheTreeSet.isEmpty(); ) {
                                DanMuBean danMuBean = cacheTreeSet.remove(0);
                                // Each bean is added before the window test, so the first bean
                                // past the window is moved as well, and then the loop stops.
                                currentTask.add(danMuBean);
                                if (!start) {
                                    break;
                                }
                                // Beans at or before buItemTime, as well as those inside the
                                // window, keep the loop going.
                                if (danMuBean.timeOffset <= buItemTime || danMuBean.timeOffset - buItemTime <= singlePulls * 1000L)
                                    continue;
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                         finallyTime=buItemTime + singlePulls * 1000L;
                        LogUtility.e(TAG, "追加弹幕,耗时:" + (System.currentTimeMillis() - startTime) + "ms 当前时间:" + frameTime + " 追加数量:" + currentTask.size());
                    }
                    }
                    // Rechecked because release() may have cleared start during the refill.
                    if (start) {
                        // After teardown the loop keeps passing without drawing until release()
                        // clears start.
                        if (destroyCanvas) {
                            continue;
                        }
                        //没有数据时清空画布并休眠
                        if (currentTask.isEmpty() && userTreeSet.isEmpty()) {
                            // The canvas is cleared before sleeping so the last frame's text does
                            // not stay on screen.
                            clearCanvas();
                            LogUtility.e(TAG, "无数据!休眠弹幕");
                            lock();
                            continue;
                        }
                        //弹幕被隐藏且没有用户弹幕时休眠
                        if (!isShow && userTreeSet.isEmpty()) {
                            // User-sent beans keep the loop drawing even while hidden.
                            LogUtility.e(TAG, "弹幕被隐藏!休眠弹幕");
                            clearCanvas();
                            lock();
                            continue;
                        }
                        // Each frame holds canvasWaitLock from lockCanvas to unlockCanvasAndPost,
                        // so rebuilds and surface release wait for it.
                        synchronized (canvasWaitLock) {
                            //不为null时处理draw操作
                            Canvas drawCanvas = getHolder().lockCanvas();
                            // A null canvas means no surface is ready, and the pass draws nothing.
                            if (drawCanvas != null) {
                                try {
                                    //透明
                                    drawCanvas.drawColor(-2, PorterDuff.Mode.CLEAR);
                                    //执行当前屏幕的数据
                                    if (isShow && !currentTask.isEmpty()) {
                                        // The whole surface is cleared first because every visible
                                        // bean is redrawn from scratch each frame.
                                        performTask(drawCanvas, frameTime);
                                    }
                                    //绘制用户发送的弹幕
                                    if (!userTreeSet.isEmpty()) {
                                      // Drawn after timed beans, so user text is painted on top.
                                      drawUserDanmaku(drawCanvas);
                                    }
                                } catch (IllegalArgumentException e){
                                    if (e.getMessage().contains("Surface was already locked")) {
                                        LogUtility.d(TAG, "画布异常!请联系作者修复");
                                        // Leaves the while loop and ends the thread; the finally
                                        // block still posts and prunes first.
                                        break;
                                    }
                                }catch (Throwable e) {
                                    e.printStackTrace();
                                } finally {
                                    // Always posts the locked canvas, even after an error, and
                                    // prunes expired beans once per drawn frame.
                                    getHolder().unlockCanvasAndPost(drawCanvas);
                                    clearFailureDanmaku(frameTime);
                                }

                            }
                        }

                    }
                } catch (Throwable ignored) {
                }
            }
            //销毁前清除画布
            clearCanvas();
        }

        /**
         * 设置当前行数
         *
         * @param currentLine 行数
         */
        public void setCurrentLine(int currentLine) {
            this.currentLine = currentLine;
        }

        /**
         * 启动线程
         */
        @Override
        public synchronized void start() {
            // start is set before the thread begins, so run() never sees it false on entry.
            start = true;
            super.start();
        }


        /**
         * 唤醒线程和释放同步锁
         */
        public void wakeUp() {
            try {
                synchronized (waitLock) {
                    // Setting the flag under waitLock means a wake-up sent before the thread
                    // reaches lock() is not lost.
                    wakeUpPending = true;
                    waitLock.notifyAll();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sorted storage for the master and user sets; add, clear and size lock on the set itself.
     */
    public static class CustomSet extends TreeSet<DanMuBean> {

        public CustomSet() {
            // Returns 0 only for equal beans. Beans with the same timeOffset that are not equal
            // compare as -1 and are both kept: two different beans at 5000 both stay in the set.
            super((o1, o2) -> {
                if (o1.equals(o2)) {
                    return 0;
                }
                //该对象应该靠后执行
                return o1.timeOffset > o2.timeOffset ? 1 : -1;
            });
        }

        @Override
        public void clear() {
            synchronized (this) {
                super.clear();
            }
        }

        @Override
        public boolean add(DanMuBean danMuBean) {
            synchronized (this) {
                return super.add(danMuBean);
            }
        }

        @Override
        public int size() {
            synchronized (this) {
                return super.size();
            }
        }
    }
}
