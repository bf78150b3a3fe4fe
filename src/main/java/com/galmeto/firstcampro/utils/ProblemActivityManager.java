package com.galmeto.firstcampro.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

//用Stack这个数据结构记录Activity

public class ProblemActivityManager {
	/**
	 * Static, created by the first addActivity. Methods that don't check for null need at least
	 * one addActivity before them.
	 */
	private static Stack<Activity> activityStack;
	private static ProblemActivityManager instance;

	private ProblemActivityManager() {
	}


	public static ProblemActivityManager getAppManager() {
		if (instance == null) {
			instance = new ProblemActivityManager();
		}
		return instance;
	}

	/**
	 * add Activity
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Get current Activity（the last one in stack）
	 */
	public Activity currentActivity() {
		if(activityStack != null && activityStack.size()!=0){
			return activityStack.lastElement();
		}
		return null;
	}

	/**
	 * End current Activity（the last one in stack）
	 */
	public void finishActivity() {
		// Finishes the top entry but leaves it on the stack; an empty stack throws
		// EmptyStackException.
		Activity activity = activityStack.lastElement();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Assign Activity to finish
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * end certain Activity
	 */
	public void finishActivity(Class<?> cls) {
		// iterate over a copy, finishActivity removes from the stack
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * Returns the last match, the one nearest the top, or null.
	 */
	public Activity getActivity(Class<?> cls) {
		Activity temp = null;

		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				temp = activity;
			}
		}

		return temp;
	}

	/**
	 * finish all other Activities （ except in Class cls ）
	 */
	public void finishOtherActivity(Class<?> cls) {
		// iterate over a copy, finishActivity removes from the stack
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Compared by exact class name, so subclasses of cls are finished too.
			if (!activity.getClass().getName().equals(cls.getName())) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * Stop all Activities
	 */
	public void finishAllActivity() {
		if (activityStack != null && activityStack.size() > 0) {
			int size = activityStack.size();
			// finish() does not touch the stack here, so indexing up to the saved size stays valid
			// until clear().
			for (int i = 0; i < size; i++) {
				if (activityStack.get(i) != null) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
		}
	}

	public void removeStackFirstElement(){

		if (activityStack != null && activityStack.size() > 0) {
			// Drops the oldest entry without finishing it.
			activityStack.removeElementAt(0);
		}

	}

}
