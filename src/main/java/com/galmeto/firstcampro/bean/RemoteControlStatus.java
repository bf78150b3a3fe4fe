/*
 * Serializable holder for one remote-control value, kept as a string and stored or returned as
 * given, with no check that it is one of the documented values.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class RemoteControlStatus implements Serializable {

	/**
	 * 远程控制状态
	 */
	private static final long serialVersionUID = 6823580693817539555L;
	/**
	 * ~0:关闭连接 1:打开连接
	 */
	private String remotecontrol;

	public String getRemotecontrol() {
		return remotecontrol;
	}

	public void setRemotecontrol(String remotecontrol) {
		this.remotecontrol = remotecontrol;
	}
}
