/*
 * Creates the simulator and main window, registers the window as observer, then lays it out before
 * its first update and shows it.
 */
package CYNOLIX;

public class CYNOLIX_2
{
	public static void main(String[] args)
	{
		Simulator simulator = new Simulator();
		UIMainForm frame = new UIMainForm(simulator);
		simulator.registerUpdateObserver(frame);
		frame.initLayout();
		frame.update();
		frame.setVisible(true);
	}
}
