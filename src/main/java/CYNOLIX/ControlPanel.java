/*
 * Keeps one landing's floor and a mode flag; vipAuthentication sets the flag true, and init clears
 * it after a call is registered.
 */
package CYNOLIX;

public class ControlPanel {
    private int      floor;
    private boolean  mode;

    public ControlPanel(int floor) {
        this.floor = floor;
        init();
    }

    public void init() {
        mode = false;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
    

    public int getFloor(){
        return this.floor;
    }

    public boolean getMode(){
        return this.mode;
    }
}
