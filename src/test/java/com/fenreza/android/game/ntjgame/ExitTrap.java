package com.fenreza.android.game.ntjgame;

import java.security.Permission;

/** Runs an action with System.exit turned into an exception, and tells whether the app ended. */
@SuppressWarnings("removal")
final class ExitTrap extends SecurityManager {
	private static final class Exit extends SecurityException {
	}

	static boolean exits(Runnable action) {
		System.setSecurityManager(new ExitTrap());
		try {
			action.run();
			return false;
		} catch (Exit exit) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Override
	public void checkExit(int status) {
		throw new Exit();
	}

	@Override
	public void checkPermission(Permission perm) {
	}
}
