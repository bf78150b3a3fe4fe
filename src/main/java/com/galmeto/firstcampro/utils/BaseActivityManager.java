/*
 * Tracks open activities in one process-wide static stack, reached through a lazily created
 * singleton. Activities are added in order and the newest counts as the current one. The finish
 * methods close activities by instance, by class, all but one class, or all at once.
 */
package com.galmeto.firstcampro.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class BaseActivityManager {

	private static Stack<Activity> activityStack;
	private static BaseActivityManager instance;

	private BaseActivityManager() {
	}

	public static BaseActivityManager getAppManager() {
		if (instance == null) {
			instance = new BaseActivityManager();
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
		// Duplicates are not checked, so adding the same activity twice leaves two entries.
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
		// Needs a non-empty stack, since lastElement throws NoSuchElementException otherwise. The
		// top activity is finished but stays in the stack.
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
		// Iterates a copy because finishActivity(Activity) removes from activityStack, and
		// removing from the live stack mid-loop would throw ConcurrentModificationException.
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
				// There is no break, so the most recently added match wins; the result is null if
				// nothing matches.
				uActivity = activity;
			}
		}
		return uActivity;
	}

	public void finishOtherActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<>(activityStack)) {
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
			// Drops the oldest entry without finishing it.
			activityStack.removeElementAt(0);
		}
	}
}
