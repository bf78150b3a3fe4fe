/*
 * Keeps its own static stack of activities, separate from BaseActivityManager's, behind a lazily
 * created singleton. Activities registered here can be finished together without affecting that
 * other stack. The last one added is the current one, and activities can be finished singly, by
 * class, all but one class, or all at once.
 */
package com.galmeto.firstcampro.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class InquiryUploadActivityManager {

	private static Stack<Activity> activityStack;
	private static InquiryUploadActivityManager instance;

	private InquiryUploadActivityManager() {
	}

	public static InquiryUploadActivityManager getAppManager() {
		if (instance == null) {
			instance = new InquiryUploadActivityManager();
		}
		return instance;
	}

	/**
	 * add Activity到堆栈
	 *
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}
	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 *
	 * @return
	 */
	public Activity currentActivity() {
		Activity activity = null;
		if (activityStack == null || activityStack.size() == 0) {
			return null;
		}
		activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		// Throws NoSuchElementException on an empty stack. It finishes the top activity without
		// popping it.
		Activity activity = activityStack.lastElement();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * 结束指定的Activity
	 *
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
	/**
	 * 结束指定类名的Activity
	 *
	 * @param cls
	 */
	public void finishActivity(Class<?> cls) {
		// A copy is iterated because each match is removed from the live stack during the loop.
		for (Activity activity : new ArrayList<>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	public Activity getActivity(Class<?> cls) {
		Activity uActivity = null;
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				// Keeps overwriting, so the last added instance of cls is returned, or null if
				// there is none.
				uActivity = activity;
			}
		}
		return uActivity;
	}


	public void finishOtherActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<>(activityStack)) {
			// Every activity whose class name differs is finished and removed, while instances of
			// cls remain.
			if (!activity.getClass().getName().equals(cls.getName())) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		if (activityStack != null && activityStack.size() > 0) {
			// Each activity is finished first, then the whole stack is emptied with a single
			// clear().
			for (int i = 0, size = activityStack.size(); i < size; i++) {
				if (activityStack.get(i) != null) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
		}
	}
	public void removeStackFirstElement(){
		if (activityStack!=null && activityStack.size()>0){
			activityStack.removeElementAt(0);
		}
	}
}
