/*
 * An EaseUser whose username is lowercased before the superclass receives it.
 */
package com.obdelia.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

	public RobotUser(String username) {
		super(username.toLowerCase());
	}

}
