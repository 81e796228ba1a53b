package CYNOLIX;

import java.util.List;

/**
 * Picks one car per floor call by comparing each car's computeRouteCost.
 */
public class ElevatorController {
    /*
     * vipPassword - 엘리베이터의 vip모드 등록을 위한 패스워드
     */
    private List<Elevator>      elevatorList;
    private List<ControlPanel>  controlPanelList;
    private String              vipPassword;

    /**
     * 엘리베이터 컨트롤러의 생성자메서드. 엘리베이터 객체리스트와 제어패널 객체 리스트를 등록합니다.
     * @param eList 엘리베이터 객체 리스트
     * @param cpList 제어패널 객체 리스트
     */
    public ElevatorController(List<Elevator> eList, List<ControlPanel> cpList) {
        this.elevatorList = eList;
        this.controlPanelList = cpList;
        init();
    }

    /**
     * 엘리베이터 컨트롤러를 초기화합니다. 컨트롤러의 모든 엘리베이터와 제어패널을 초기화하고 vipPassword를 0000으로 설정합니다.
     */
    public void init() {
        for (Elevator elv : this.elevatorList) {
            elv.init();
        }
        for (ControlPanel cp : this.controlPanelList) {
            cp.init();
        }
        // init() also resets any password set through setVipPassword.
        this.vipPassword = "0000";
    }

    /**
     * 엘리베이터 컨트롤러의 vip 비밀번호를 변경합니다.
     * @param password 새로 등록할 엘리베이터 vip 비밀번호
     */
    public void setVipPassword(String password) {
        this.vipPassword = password;
    }

    public List<Elevator> getElevatorList() {
        return this.elevatorList;
    }

    public List<ControlPanel> getControlPanelList() {
        return this.controlPanelList;
    }

    /**
     * 제어패널에서 목적지를 입력하면 비용이 가장 적합한 엘리베이터에 경로를 등록합니다.
     * @param selectedPanel 선택된 승강장내 제어패널
     * @param destination 승객의 목적지
     * @param mode 승객의 탑승 모드
     * @return 가장 적합한 엘리베이터의 번호, 선택층과 목적지가 같으면 -1
     */
    public int registerDestination(ControlPanel selectedPanel, int destination, boolean mode) {
        int sctFloor = selectedPanel.getFloor();
        int bestElv = -1;     // 최적의 엘리베이터를 나타냄
        int bestCost = -1;     // 최적 엘리베이터의 비용을 나타냄
        if(sctFloor!=destination) {     // 선택층과 목적지가 다르면
            for(int i=0; i<this.elevatorList.size(); i++) { // 각 엘리베이터의 비용을 비교해 가장 적합한 엘리베이터를 고름
                int cost = this.elevatorList.get(i).computeRouteCost(sctFloor, destination, mode);
                // The first car is always taken. A cost of zero or below always beats a positive
                // one. Among non-positive costs, the one nearest zero wins. Example: costs 9, -4,
                // -1 pick the car with -1.
                if(bestElv==-1||(bestCost>0 && cost<bestCost)||(bestCost<=0 && cost<=0 && cost>bestCost)) {   // i번째 엘리베이터가 더 최적인 경우
                    bestElv = i;
                    bestCost = cost;
                }
            }
            this.elevatorList.get(bestElv).registerDestination(sctFloor, destination, mode);
            // Registering a call resets the panel, which also clears its VIP mode.
            selectedPanel.init();
        }
        return bestElv;
    }

    /**
     * 각 엘리베이터의 VIP 모드 등록을 위한 인증을 시도합니다.
     * @param selectedPanel vip인증이 수행되는 제어패널 객체
     * @param password 인증에 시도할 vip비밀번호
     * @return 인증의 성공이면 true, 실패면 false
     */
    public boolean vipAuthentication(ControlPanel selectedPanel, String password) {
        // Success only marks this panel as VIP. The flag lasts until the panel is reset.
        if(this.vipPassword.equals(password)) {
            selectedPanel.setMode(true);
            return true;
        } else {
            return false;
        }
    }
}
