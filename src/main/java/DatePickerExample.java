import COM.dalvovex.widget.DateChangedEvent;
import COM.dalvovex.widget.DateChangedListener;
import COM.dalvovex.widget.DatePicker;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Example of a DatePicker in a caller's program: the picker sits in a Frame,
 * which its calendar popup needs, and each date change is printed to standard
 * output.
 */
public class DatePickerExample implements DateChangedListener {
	public static void main(String[] args) {
		Frame frame = new Frame("DatePicker");
		DatePicker picker = new DatePicker();
		picker.addDateChangedListener(new DatePickerExample());
		frame.setLayout(new FlowLayout());
		frame.add(picker);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setBounds(200, 150, 300, 220);
		frame.setVisible(true);
	}

	public void dateChanged(DateChangedEvent event) {
		System.out.println(event.getDateString());
	}
}
