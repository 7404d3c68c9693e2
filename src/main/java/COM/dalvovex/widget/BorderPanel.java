package COM.dalvovex.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A Panel that draws a border around its children: a SOLID or RAISED edge of a
 * given thickness, or, when made with a title, an etched group box with the
 * title in its top edge. The insets make room for the border, the gap and the
 * title, so a layout places the children inside it.
 *
 * @see BorderPanelStyle
 */
public class BorderPanel extends Panel {
	private BorderPanelStyle fStyle;
	private int fThickness;
	private String fTitle = null;
	private int fGap = 2;

	/**
	 * Creates a panel whose border has the given style and thickness in pixels.
	 */
	public BorderPanel(BorderPanelStyle style, int thickness) {
		fStyle = style;
		fThickness = thickness;
	}

	/**
	 * Creates a titled group box.
	 */
	public BorderPanel(String title) {
		this(BorderPanelStyle.ETCHED, 2);
		fTitle = title;
	}

	/**
	 * Sets the space between the border and the children.
	 */
	public void setGap(int gap) {
		fGap = gap;
		invalidate();
	}

	public Insets getInsets() {
		int edge = fThickness + fGap;
		if (fTitle == null)
			return new Insets(edge, edge, edge, edge);
		return new Insets(getTitleMetrics().getHeight() + fGap, edge, edge, edge);
	}

	private FontMetrics getTitleMetrics() {
		Font font = getFont();
		if (font == null)
			font = new Font("Dialog", Font.PLAIN, 12);
		return getFontMetrics(font);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		Color bg = getBackground();
		if (bg == null)
			bg = Color.lightGray;
		int top = 0;
		if (fTitle != null) {
			// The box's top edge runs through the middle of the title.
			FontMetrics fm = getTitleMetrics();
			top = fm.getAscent() / 2;
			drawBorder(g, bg, top, d.width, d.height - top);
			g.setColor(bg);
			g.fillRect(8, 0, fm.stringWidth(fTitle) + 4, fm.getHeight());
			g.setColor(getForeground());
			g.setFont(fm.getFont());
			g.drawString(fTitle, 10, fm.getAscent());
		} else
			drawBorder(g, bg, 0, d.width, d.height);
		super.paint(g);
	}

	private void drawBorder(Graphics g, Color bg, int y, int w, int h) {
		Color light = bg.brighter().brighter();
		Color dark = bg.darker().darker();
		if (fStyle == BorderPanelStyle.ETCHED) {
			g.setColor(light);
			g.drawRect(1, y + 1, w - 2, h - 2);
			g.setColor(dark);
			g.drawRect(0, y, w - 2, h - 2);
			return;
		}
		for (int i = 0; i < fThickness; i++) {
			int right = w - 1 - i;
			int bottom = y + h - 1 - i;
			g.setColor(fStyle == BorderPanelStyle.RAISED ? light : getForeground());
			g.drawLine(i, y + i, right, y + i);
			g.drawLine(i, y + i, i, bottom);
			if (fStyle == BorderPanelStyle.RAISED)
				g.setColor(dark);
			g.drawLine(i, bottom, right, bottom);
			g.drawLine(right, y + i, right, bottom);
		}
	}
}
