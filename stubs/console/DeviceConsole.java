// The device console: an example that does the Ricoh DSDK host's part and no more. It builds the panel's
// Frame and the xlet's context (home and install folders), creates main.PrintRelease, calls initXlet and
// then startXlet on a host thread, and reads the commands of the touch panel, the card reader, the
// device's SNMP agent and the host's life cycle on standard input, one a line:
//   show | press NAME | keyboard TEXT | key CODE [MODIFIERS] | card NUMBER | snmp OID VALUE
//   suspend | resume | pause | start | quit
// Start: java console.DeviceConsole HOME_FOLDER INSTALL_FOLDER
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

import jp.co.ricoh.dsdk.net.snmp.SnmpManager;
import jp.co.ricoh.dsdk.osgi.service.comManager.ComManager;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.LabelArea;
import jp.co.ricoh.dsdk.panel.SoftKeyboard;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.panel.event.KeyEvent;
import jp.co.ricoh.dsdk.panel.event.KeyListener;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.UnavailableContainerException;
import jp.co.ricoh.dsdk.xlet.XletContext;
import jp.co.ricoh.dsdk.xlet.XletSubStateEnum;
import main.PrintRelease;

public class DeviceConsole implements XletContext {

	/** What the device's SNMP agent answers until an snmp command changes it: just started, identity, language, counters, no job running. */
	private static final String[][] DEVICE = { { "1.3.6.1.2.1.1.3.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.1.1.1.0", "Console MFP" },
			{ "1.3.6.1.4.1.367.3.2.1.2.1.4.0", "CONSOLE0001" }, { "1.3.6.1.4.1.367.3.2.1.1.1.7.0", "RICOH" },
			{ "1.3.6.1.2.1.2.2.1.6.1", "00:11:22:33:44:55" }, { "1.3.6.1.4.1.367.3.2.1.1.1.8.0", "en" },
			{ "1.3.6.1.4.1.367.3.2.1.2.19.1.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.2.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.3.0", "0" },
			{ "1.3.6.1.4.1.367.3.2.1.2.19.4.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.3", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.4", "0" },
			{ "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.5", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.9", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.10", "0" },
			{ "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.11", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.60", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.61", "0" },
			{ "1.3.6.1.4.1.367.3.2.1.3.2.1.2.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.2.18.0", "0" }, { "1.3.6.1.4.1.367.3.2.1.2.2.22.0", "0" } };

	private Frame frame = new Frame();
	private Properties properties = new Properties();
	private PrintRelease xlet = new PrintRelease();

	public DeviceConsole(String home, String installedPath) {
		properties.setProperty("jp.co.ricoh.dsdk.xlet.home", new File(home).getAbsolutePath());
		properties.setProperty("jp.co.ricoh.dsdk.xlet.installedPath", new File(installedPath).getAbsolutePath());
		properties.setProperty("jp.co.ricoh.dsdk.xlet.energy_Save_Mode", "false");
		for (int i = 0; i < DEVICE.length; i++) {
			SnmpManager.setValue(DEVICE[i][0], DEVICE[i][1]);
		}
	}

	public Object getXletProperty(String key) {
		return properties.getProperty(key);
	}

	public Container getContainer() throws UnavailableContainerException {
		return frame;
	}

	public Frame getFrame() {
		return frame;
	}

	/** Calls initXlet, then startXlet, on a host thread: a new device waits there for its activation. */
	public Thread start() {
		return host(true);
	}

	private Thread host(final boolean init) {
		Thread host = new Thread("host") {
			public void run() {
				try {
					if (init) {
						xlet.initXlet(DeviceConsole.this);
					}
					xlet.startXlet();
				} catch (Exception e) {
					System.out.println("CONSOLE || EXCEPTION || STARTING XLET || " + e);
				}
			}
		};
		host.start();
		return host;
	}

	/** Runs one command line and answers what it printed; quit destroys the xlet. */
	public String command(String line) {
		String[] words = line.trim().split("\\s+", 3);
		String verb = words[0];
		try {
			if (verb.equals("show") && words.length == 1) {
				StringBuffer out = new StringBuffer();
				show(frame, "", out);
				out.append("locks: ").append(LockMachineState.getInstance().getLockedStates()).append("\n");
				return out.toString();
			} else if (verb.equals("press") && words.length == 2) {
				return press(words[1]);
			} else if (verb.equals("keyboard") && words.length >= 2) {
				SoftKeyboard keyboard = (SoftKeyboard) find(frame, null, SoftKeyboard.class);
				if (keyboard == null) {
					return "no soft keyboard is open\n";
				}
				keyboard.type(line.trim().substring("keyboard".length()).trim());
				keyboard.enter();
				return "";
			} else if (verb.equals("key") && words.length >= 2) {
				return key(Integer.parseInt(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 0);
			} else if (verb.equals("card") && words.length == 2) {
				ComManager.getInstance().deliver(this, "card:" + words[1]);
				return "";
			} else if (verb.equals("snmp") && words.length == 3) {
				SnmpManager.setValue(words[1], words[2]);
				return "";
			} else if (verb.equals("suspend") && words.length == 1) {
				xlet.suspend(XletSubStateEnum.PWD_STANDBY);
				return "";
			} else if (verb.equals("resume") && words.length == 1) {
				xlet.resumeActive(XletSubStateEnum.PWD_STANDBY);
				return "";
			} else if (verb.equals("pause") && words.length == 1) {
				xlet.pauseXlet();
				return "";
			} else if (verb.equals("start") && words.length == 1) {
				host(false).join(10000);
				return "";
			} else if (verb.equals("quit") && words.length == 1) {
				xlet.destroyXlet(true);
				return "";
			}
		} catch (NumberFormatException e) {
			return "not a number: " + line + "\n";
		} catch (Exception e) {
			return "failed: " + line + ": " + e + "\n";
		}
		return "unknown command: " + line + "\n";
	}

	private void show(Component component, String indent, StringBuffer out) {
		if (!component.isVisible()) {
			return;
		}
		String kind = component.getClass().getSimpleName();
		out.append(indent).append(kind);
		if (component.getName() != null) {
			out.append(" ").append(component.getName());
		}
		if (component instanceof Button) {
			out.append(" \"").append(((Button) component).getLabel()).append("\"");
		} else if (component instanceof Label) {
			out.append(" \"").append(((Label) component).getText()).append("\"");
		} else if (component instanceof LabelArea) {
			out.append(" \"").append(((LabelArea) component).getText()).append("\"");
		} else if (component instanceof SoftKeyboard) {
			out.append(" \"").append(((SoftKeyboard) component).isPassword() ? "" : ((SoftKeyboard) component).getStrdata()).append("\"");
		}
		if (component.getAttributeType() == AttributeType.INVERSE) {
			out.append(" [selected]");
		}
		if (!component.isEnabled()) {
			out.append(" [disabled]");
		}
		out.append("\n");
		if (component instanceof Container) {
			ImageIcon[] icons = ((Container) component).getIcons();
			for (int i = 0; i < icons.length; i++) {
				out.append(indent).append("  ImageIcon ").append(icons[i].getName()).append("\n");
			}
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++) {
				show(children[i], indent + "  ", out);
			}
		}
	}

	/** The visible component so named, or else of that kind, frontmost first: a window's child windows lie in front of it. */
	private Component find(Component component, String name, Class kind) {
		if (!component.isVisible()) {
			return null;
		}
		if (component instanceof Container) {
			Component[] children = ((Container) component).getComponents();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = children.length - 1; i >= 0; i--) {
					if ((children[i] instanceof Window) == (pass == 0)) {
						Component found = find(children[i], name, kind);
						if (found != null) {
							return found;
						}
					}
				}
			}
		}
		if (name != null ? name.equals(component.getName()) : kind.isInstance(component)) {
			return component;
		}
		return null;
	}

	private String press(String name) throws InterruptedException {
		Component found = find(frame, name, null);
		if (!(found instanceof Button)) {
			return "no button " + name + " on screen\n";
		}
		if (!found.isEnabled()) {
			return "button " + name + " is disabled\n";
		}
		final Component button = found;
		final ActionListener[] listeners = ((Button) found).getActionListeners();
		Thread panel = new Thread("panel") {
			public void run() {
				for (int i = 0; i < listeners.length; i++) {
					listeners[i].actionPerformed(new ActionEvent(button));
				}
			}
		};
		panel.start();
		panel.join(5000);
		return "";
	}

	private String key(int code, int modifiers) {
		Window window = frontmostWithKeys(frame);
		if (window == null) {
			return "no window takes keys\n";
		}
		KeyListener[] listeners = window.getKeyListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].keyPressed(new KeyEvent(window, code, modifiers));
		}
		return "";
	}

	private Window frontmostWithKeys(Window window) {
		if (!window.isVisible()) {
			return null;
		}
		Component[] children = window.getComponents();
		for (int i = children.length - 1; i >= 0; i--) {
			if (children[i] instanceof Window) {
				Window found = frontmostWithKeys((Window) children[i]);
				if (found != null) {
					return found;
				}
			}
		}
		return window.getKeyListeners().length > 0 ? window : null;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.out.println("usage: java console.DeviceConsole HOME_FOLDER INSTALL_FOLDER");
			System.exit(2);
		}
		new File(args[0]).mkdirs();
		DeviceConsole console = new DeviceConsole(args[0], args[1]);
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().length() == 0) {
				continue;
			}
			System.out.print(console.command(line));
			System.out.flush();
			if (line.trim().equals("quit")) {
				break;
			}
		}
		System.exit(0);
	}
}
