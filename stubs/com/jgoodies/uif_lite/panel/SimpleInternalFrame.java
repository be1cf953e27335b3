/*
 * Stand-in for the JGoodies demo class SimpleInternalFrame, which no package registry serves.
 * Written for this project from its callers: a panel with a title header above a content area.
 * Only the members the project calls are here.
 */
package com.jgoodies.uif_lite.panel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SimpleInternalFrame extends JPanel {

	private final JLabel titel = new JLabel();

	private Component content;

	public SimpleInternalFrame(final String title) {
		super(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		titel.setOpaque(true);
		titel.setBackground(UIManager.getColor("InternalFrame.activeTitleBackground"));
		titel.setForeground(UIManager.getColor("InternalFrame.activeTitleForeground"));
		titel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
		add(titel, BorderLayout.NORTH);
		setTitle(title);
	}

	public Component getContent() {
		return content;
	}

	public void setContent(final Component neuerInhalt) {
		if (null != content) {
			remove(content);
		}
		content = neuerInhalt;
		if (null != content) {
			add(content, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public void setTitle(final String title) {
		titel.setText(title);
	}
}
