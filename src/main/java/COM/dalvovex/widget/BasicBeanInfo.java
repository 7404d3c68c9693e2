package COM.dalvovex.widget;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The base of the generated bean infos. A subclass fills the tables below in
 * its constructor, and this class turns them into the descriptors that the
 * java.beans.Introspector asks for. A table left null leaves that part to the
 * Introspector.
 */
public class BasicBeanInfo extends SimpleBeanInfo {
	/**
	 * The bean class that the tables describe.
	 */
	protected Class beanClass;
	/**
	 * One row for each event set: its name, the listener interface's class name,
	 * and the names of the add and remove methods.
	 */
	protected String[][] eventSetDescriptors;
	/**
	 * The listener method names of each event set, row for row.
	 */
	protected String[][] eventListenerMethods;
	protected int defaultEventIndex = -1;
	/**
	 * One row for each property: its name, its description, and the names of its
	 * getter and setter.
	 */
	protected String[][] propertyDescriptors;
	protected int defaultPropertyIndex = -1;
	/**
	 * The public methods to describe, and the class names of each one's parameters.
	 */
	protected String[] methodNames;
	protected String[][] methodParameters;
	protected Image iconColor16x16;
	protected Image iconColor32x32;
	protected Image iconMono16x16;
	protected Image iconMono32x32;

	public EventSetDescriptor[] getEventSetDescriptors() {
		if (eventSetDescriptors == null)
			return null;
		try {
			EventSetDescriptor[] result = new EventSetDescriptor[eventSetDescriptors.length];
			for (int i = 0; i < result.length; i++) {
				String[] row = eventSetDescriptors[i];
				result[i] = new EventSetDescriptor(beanClass, row[0], Class.forName(row[1]),
						eventListenerMethods[i], row[2], row[3]);
			}
			return result;
		} catch (Exception e) {
			throw new Error(e.toString());
		}
	}

	public int getDefaultEventIndex() {
		return defaultEventIndex;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null)
			return null;
		try {
			PropertyDescriptor[] result = new PropertyDescriptor[propertyDescriptors.length];
			for (int i = 0; i < result.length; i++) {
				String[] row = propertyDescriptors[i];
				result[i] = new PropertyDescriptor(row[0], beanClass, row[2], row[3]);
				result[i].setShortDescription(row[1]);
			}
			return result;
		} catch (Exception e) {
			throw new Error(e.toString());
		}
	}

	public int getDefaultPropertyIndex() {
		return defaultPropertyIndex;
	}

	public MethodDescriptor[] getMethodDescriptors() {
		if (methodNames == null)
			return null;
		try {
			MethodDescriptor[] result = new MethodDescriptor[methodNames.length];
			for (int i = 0; i < result.length; i++) {
				Class[] types = new Class[methodParameters[i].length];
				for (int j = 0; j < types.length; j++)
					types[j] = Class.forName(methodParameters[i][j]);
				result[i] = new MethodDescriptor(beanClass.getMethod(methodNames[i], types));
			}
			return result;
		} catch (Exception e) {
			throw new Error(e.toString());
		}
	}

	public Image getIcon(int kind) {
		switch (kind) {
		case ICON_COLOR_16x16:
			return iconColor16x16;
		case ICON_COLOR_32x32:
			return iconColor32x32;
		case ICON_MONO_16x16:
			return iconMono16x16;
		case ICON_MONO_32x32:
			return iconMono32x32;
		}
		return null;
	}
}
