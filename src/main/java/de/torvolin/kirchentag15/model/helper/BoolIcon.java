/*
 * Turns a role string into a flag plus an optional one-character icon; boolIcon picks the part to
 * parse and parseButtonString reads the icon letter and state digit from it.
 */
package de.torvolin.kirchentag15.model.helper;

public class BoolIcon {
	
	/**
	 * With a colon, the text between the first and second colon is parsed; otherwise only strings
	 * ending in ".gif" are parsed, and null, empty or other input gives a false flag and no icon.
	 */
	public static BoolIcon boolIcon(String roleString) {
		if (roleString != null && roleString.length() > 0) {
			BoolIcon boolIcon = new BoolIcon();
			String[] ss = roleString.split(":");
			if (ss.length > 1) {
				boolIcon.bool = true;
				return parseButtonString(ss[1]);
			} else if (roleString.matches(".*\\.gif")) {
				return parseButtonString(roleString);
			}
		}
		return new BoolIcon();
	}
	
	/**
	 * Keeps the latest letter and stops at the first digit: "btnA1.gif" gives 'a', "btnA0.gif"
	 * gives 'A', "7" gives '7'; with no digit the result is false with no icon.
	 */
	private static BoolIcon parseButtonString(String s) {
		char icon = noIcon;
		for (int i = 0; i<s.length(); i++) {
			if (Character.isLetter(s.charAt(i))) {
				icon = s.charAt(i);
			} else if (Character.isDigit(s.charAt(i))) {
				if (icon != noIcon) {
					return new BoolIcon(true, s.charAt(i) == '1' ? Character.toLowerCase(icon) : Character.toUpperCase(icon));
				} else {
					return new BoolIcon(true, s.charAt(i));
				}
			}
		}
		return new BoolIcon();
	}

	public boolean bool;
	public char icon;
	public String buttonDescription;
	
	/**
	 * Marks the absence of an icon, as tested by hasIcon.
	 */
	private static final char noIcon = '\0';
	
	public BoolIcon(boolean bool, char icon) {
		this.bool = bool;
		this.icon = icon;
	}

	public String getDescription() {
		return buttonDescription == null ? "" : buttonDescription;
	}

	public BoolIcon setDescription(String buttonDescription) {
		this.buttonDescription = buttonDescription;
		return this;
	}

	public BoolIcon(boolean bool) {
		this(bool, noIcon);
	}
	
	public BoolIcon() {
		this(false);
	}

	public boolean hasIcon() {
		return icon != noIcon;
	}
}
