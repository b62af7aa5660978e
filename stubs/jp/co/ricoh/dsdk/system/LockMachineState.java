// Stand-in for the Ricoh DSDK (not served by any registry): the device's machine state locks,
// kept as the set of states that are locked.
package jp.co.ricoh.dsdk.system;

import java.util.TreeSet;

import jp.co.ricoh.dsdk.panel.Container;

public class LockMachineState {

	private static LockMachineState instance = new LockMachineState();

	private TreeSet locked = new TreeSet();

	public static LockMachineState getInstance() {
		return instance;
	}

	public synchronized TreeSet getLockedStates() {
		return new TreeSet(locked);
	}

	private synchronized void set(String state, boolean lock) {
		if (lock) {
			locked.add(state);
		} else {
			locked.remove(state);
		}
	}

	public void lockPanelRelease(Container owner) {
		set("PanelRelease", true);
	}

	public void unlockPanelRelease(Container owner) {
		set("PanelRelease", false);
	}

	public void lockPowerOff(Container owner) {
		set("PowerOff", true);
	}

	public void unlockPowerOff(Container owner) {
		set("PowerOff", false);
	}

	public void lockIntShift(Container owner) {
		set("IntShift", true);
	}

	public void unlockIntShift(Container owner) {
		set("IntShift", false);
	}

	public void lockOffline(Container owner) {
		set("Offline", true);
	}

	public void unlockOffline(Container owner) {
		set("Offline", false);
	}

	public void lockPanelOff(Container owner) {
		set("PanelOff", true);
	}

	public void unlockPanelOff(Container owner) {
		set("PanelOff", false);
	}

	public synchronized void unlockAllState(Container owner) {
		locked.clear();
	}
}
