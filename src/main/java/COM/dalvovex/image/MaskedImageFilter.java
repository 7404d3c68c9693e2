package COM.dalvovex.image;

import java.awt.image.RGBImageFilter;

/**
 * Gives an image the look of a disabled control: its dark pixels, the drawing,
 * turn a mid gray, and its light pixels are masked out, so that the background
 * of the component shows through them.
 */
public class MaskedImageFilter extends RGBImageFilter {
	public MaskedImageFilter() {
		// The result depends on the colour alone, so a palette can be filtered in place.
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		int brightness = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
		if (brightness >= 128)
			return 0;
		// The drawing keeps its alpha and turns mid gray.
		return (rgb & 0xff000000) | 0x808080;
	}
}
