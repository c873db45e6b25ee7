/*
 * Rotates a list of strings through two stacked TextViews, one line every scrollSpeed
 * milliseconds. A main-thread Handler reposts the same step, and each step fills both views and
 * runs changeAnimationWith, which slides the outgoing view down while the incoming view slides in
 * from above. The two views swap roles on even and odd indices. stopScrolling clears the pending
 * posts, which ends the loop.
 */
package com.miridor.home.entrance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class ScrollingTextView {

    // 标题文言数据
    private List<String> textList;

    // 定义两个TextView
    private TextView textView1, textView2;
    // 当前索引
    private int currentIndex = 0;
    // 滚动速度
    private int scrollSpeed = 3000;
    // 滚动使用的Handler，停止时清除它的回调
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 构造函数，初始化两个TextView和显示文本列表
    public ScrollingTextView(TextView textView1, TextView textView2, List<String> textList) {
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textList = textList;

        // 初始化，赋值
        if (textList != null && !textList.isEmpty()) {
            // 设置第一个TextView显示第一条文本
            textView1.setText(textList.get(0));
            // Rotation starts only when there are at least two texts; a single text stays static
            // in textView1.
            if (textList.size() > 1) {
                // 停止一切正在进行的动画
                stopScrolling();
                // 开始滚动
                startScrolling();
            }
        } else {
            textView1.setText("");
        }
    }

    /**
     * Each run posts its next run at the end of the delay, so there is no stack growth and the
     * loop continues until the handler's callbacks are removed.
     */
    private void startScrolling() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果当前索引大于等于文本列表的大小，则索引重置为0
                if (currentIndex >= textList.size()) {
                    // Wraps the index back to the start of the list after the last item.
                    currentIndex = 0;
                }

                // 如果当前索引是偶数
                if (currentIndex % 2 == 0) {
                    // 更新第一个TextView的文本
                    textView1.setText(textList.get(currentIndex));
                    // 更新第二个TextView的文本，值为currentIndex+1的值,当值数量为两个时，循环出现两个值
                    if ((currentIndex + 1) >= textList.size()) {
                        textView2.setText(textList.get(0));
                    } else {
                        textView2.setText(textList.get(currentIndex + 1));
                    }
                    // 执行动画
                    changeAnimationWith(textView1, textView2);
                } else {
                    // 更新第二个TextView的文本
                    textView2.setText(textList.get(currentIndex));
                    // 更新第一个TextView的文本，值为currentIndex+1的值,当值数量为两个时，循环出现两个值
                    if ((currentIndex + 1) >= textList.size()) {
                        textView1.setText(textList.get(0));
                    } else {
                        textView1.setText(textList.get(currentIndex + 1));
                    }
                    // 执行动画
                    changeAnimationWith(textView2, textView1);
                }

                // 索引加1，继续下一次滚动
                currentIndex++;
                startScrolling();
            }
        }, scrollSpeed);
    }

    // 执行动画方法
    private void changeAnimationWith(TextView textViewRemoved, TextView textViewShowed) {
        // textViewRemoved执行ObjectAnimator动画
        ObjectAnimator animation = ObjectAnimator.ofFloat(textViewRemoved, "translationY", 0f, 34f);
        animation.setDuration(500);

        // textViewShowed执行ObjectAnimator动画
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(textViewShowed, "translationY", -34f, 0f);
        animation2.setDuration(500);

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Hides the outgoing view only after its slide ends, so it stays visible while it
                // moves out.
                textViewRemoved.setVisibility(View.GONE);
            }
        });

        // 执行动画
        animation.start();
        animation2.start();

        // textViewShowed的显示和隐藏
        textViewShowed.setVisibility(View.VISIBLE);
    }

    // 停止滚动的方法
    public void stopScrolling() {
        // 通过Handler的removeCallbacksAndMessages方法来清除所有回调和消息，停止滚动
        handler.removeCallbacksAndMessages(null);

        // 停止一切正在进行的动画
        textView1.clearAnimation();
        textView2.clearAnimation();
    }
}
