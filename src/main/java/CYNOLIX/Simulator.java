package CYNOLIX;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives two cars of capacity 20 across floors -1 to 9 with a fixed-rate timer.
 */
public class Simulator {
    /*
     * selectedControlPanel - 현재 선택된 제어패널의 index를 나타냅니다.
     * speed - 엘리베이터의 속도를 나타냅니다.
     * isRunning - 엘리베이터의 작동 여부를 나타냅니다. true는 작동중인, false는 정지 상태입니다.
     * passengerList - 엘리베이터에 등록된 모든 승객을 나타냅니다.
     */
    private Timer                   timer;
    private TimerTask               simulatorTask;
    private ElevatorController      elevatorController;
    private List<Passenger>         passengerList;
    private boolean                 isRunning;
    private int                     speed;
    private int                     selectedControlPanel;   // 0번째 인덱스가 -1층의 제어패널이다.

    private IUpdateObserver updateObserver =null;

    public Simulator() {
        // A non-daemon timer thread, which keeps the JVM running while the timer is alive.
        this.timer = new Timer(false);


        List<Elevator> eList = new ArrayList<Elevator>();
        List<ControlPanel> cpList = new ArrayList<ControlPanel>();
        for(int i=0; i<2; i++){
            eList.add(new Elevator(20));
        }
        for(int i=-1; i<10; i++) {
            cpList.add(new ControlPanel(i));
        }
        this.elevatorController = new ElevatorController(eList, cpList);


        this.passengerList = new ArrayList<Passenger>();
        this.isRunning = false;
        this.speed = 1;
        // Index 1 is the panel for floor 0, because panel index equals floor + 1.
        this.selectedControlPanel = 1;
    }

    public ElevatorController getElevatorController() {
        return this.elevatorController;
    }

    public List<Passenger> getPassengerList() {
        return this.passengerList;
    }
    
    public boolean getIsRunning() {
        return this.isRunning;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getSelectedControlPanel() {
        return this.selectedControlPanel;
    }

    /**
     * 엘리베이터 시뮬레이터를 초기화합니다. 정지 상태가 되고, 컨트롤러를 초기화하며 모든 승객을 등록해제합니다. 
     * 모든 제어패널은 초기화하고 선택된 제어패널은 지상으로 변경합니다.
     */
    public synchronized void init() {
        pause();
        this.selectedControlPanel = 1;
        this.elevatorController.init();
        this.passengerList.clear();
        if(!isRunning)
            paint();
    }

    /**
     * 시뮬레이터 동작을 시작합니다. 이때 작동 속도도 함께 결정됩니다.
     */
    public void start() {
        // The task check stops a second task from being scheduled on the same timer.
        if(!this.isRunning&&this.simulatorTask==null) {
            this.simulatorTask = new TimerTask() {
                @Override
                public void run() {
                    update();
                }
            };
            // The tick period is 5000 / speed ms, so speed 1 gives 5000 ms and speed 10 gives 500
            // ms. The first tick runs at once.
            this.timer.schedule(this.simulatorTask, 0, 5000/this.speed);
            this.isRunning = true;
        }
    }

    /**
     * 시뮬레이터의 동작을 정지합니다.
     */
    public void pause() {
        if(this.isRunning&&this.simulatorTask!=null) {
            // Only the task is cancelled, so the same timer can schedule a new one in start().
            this.simulatorTask.cancel();
            this.simulatorTask = null;
            this.isRunning = false;
        }
    }

    /**
     * 승강장의 제어패널을 선택합니다.
     * @param floor 선택할 제어패널의 층
     * @return 선택을 성공하면 true, 아니면 false
     */
    public boolean selectControlPanel(int floor) {
        if(floor>=-1 && floor<=9) { // 해당 층이 존재하는 층이면
            // Switching panels resets the previous panel, including any VIP authentication on it.
            this.elevatorController.getControlPanelList().get(this.selectedControlPanel).init();    // 기존 선택 패널의 정보를 지운다.
            this.selectedControlPanel = floor+1;
            if(!isRunning)
                paint();
            return true;
        }
        return false;
    }

    /**
     * 엘리베이터 시뮬레이터의 속도를 결정합니다. 입력되는 속도는 1~10의 값입니다.<br>
     * 만약 시뮬레이터 입력이 실패하거나 1~10의 값이 아니면 false를 반환합니다.
     * @param speed 엘리베이터 속도 1~10
     * @return 속도 변경에 성공하면 true/실패하거나 1~10의 값이 아니면 false
     */
    public boolean setSpeed(int speed) {
        if(this.timer != null && speed >=1 && speed <=10) {
            this.speed = speed;
            // The period is fixed when the task is scheduled, so a running simulation is restarted
            // to apply the new speed.
            if(this.isRunning) {    // 기존에 동작 중이던 경우
                pause();    // 정지하고
                start();    // 수정된 speed에 맞춰서 속도로 다시 시작함
            }
            return true;
        }
        return false;
    }

    /**
     * 시뮬레이터의 vip 접근을 위한 인증에 필요한 비밀번호를 등록합니다.
     * @param password 새로 등록할 vip 비밀번호
     */
    public void setVipPassword(String password) {
        this.elevatorController.setVipPassword(password);
    }

    /**
     * 현재 선택된 제어패널에서 목적지를 입력합니다. controller의 로직으로 엘리베이터를 할당하고 승객을 등록합니다.
     * @param destination 승객의 목적지
     * @return 엘리베이터가 할당됐다면 할당된 엘리베이터의 번호 아니면 -1
     */
    public synchronized int registerDestination(int destination) {
        if(destination >= -1 && destination <=9) { // 해당 층이 존재하는 층이면
            ControlPanel scp = this.elevatorController.getControlPanelList().get(this.selectedControlPanel);
            boolean mode = scp.getMode();
            int callNum = this.elevatorController.registerDestination(scp, destination, mode);
            // The passenger is added even when no car was assigned (callNum -1). Such a passenger
            // keeps state 0.
            this.passengerList.add(new Passenger(scp.getFloor(), destination, callNum, mode));
            if(!isRunning)
                paint();
            return callNum;
        }
        return -1;
    }

    public boolean vipAuthentication(String password) {
        boolean result = this.elevatorController.vipAuthentication(this.elevatorController.getControlPanelList().get(this.selectedControlPanel), password);
        if(!isRunning)
            paint();
        return result;
    }

    /**
     * 시뮬레이터를 동작하기 위한 메인 로직을 수행합니다. 엘리베이터들의 문 상태를 결정하고 탑승객의 승강에 대한 처리를 진행합니다.
     * 엘리베이터를 이동시키고 화면출력을 위한 paint 메서드를 동작시킵니다.
     */
    public synchronized void update() {
        // 엘리베이터 문을 닫고, 정차할 층이면 다시 열기
        List<Elevator> elvList = this.elevatorController.getElevatorList();
        for (Elevator elv : elvList) {
            // Every door is closed first, then reopened only where a stop is due. A door therefore
            // stays open for exactly one tick per stop.
            elv.closeDoor();
        }
        for (Elevator elv : elvList) {
            elv.openDoor();
        }
        List<List<Passenger>> takeList = new ArrayList<List<Passenger>>();
        List<List<Passenger>> outList = new ArrayList<List<Passenger>>();
        for(int i=0; i<elvList.size(); i++ ) {
            takeList.add(new ArrayList<Passenger>());
            outList.add(new ArrayList<Passenger>());
        }

        for(int i=0; i<elvList.size(); i++ ) {  // 엘리베이터별로 탈 사람과 내릴 사람을 분류
            List<Passenger> tList = takeList.get(i);
            List<Passenger> oList = outList.get(i);
            Elevator elv = elvList.get(i);
            if(elv.getState()) {    // 엘리베이터가 열려있는 경우
                for(Passenger psg : this.passengerList) {
                    // A passenger boards or alights only while the car's mode matches their own.
                    // VIP riders are therefore served only during VIP mode.
                    if(elv.getMode()==psg.getIsVip()) {     // 엘리베이터와 승객의 모드가 같은 경우
                        if(psg.getState()==-(i+1)&&psg.getStart()==elv.getFloor()) {    // 엘리베이터로 정해졌고 현재 호출 층에 도달한 경우
                            tList.add(psg);    // 타는 사람 리스트에 추가
                        } else {
                            if(psg.getState()==(i+1)&&psg.getDestination()==elv.getFloor()) { // 모드는 같으며, 엘리베이터 안에 있고 목적지 도달한 경우
                                oList.add(psg);
                            }
                        }
                    }
                }
            }
        }

        // 지울 passenger리스트
        List<Passenger> deletePList = new ArrayList<Passenger>();

        // 먼저 내리기
        for(int i=0; i<elvList.size(); i++ ) {
            List<Passenger> oList = outList.get(i);
            Elevator elv = elvList.get(i);
            for(Passenger psg : oList) {
                psg.outElevator(elv);       // 엘리베이터로 부터 하차
                deletePList.add(psg);
            }
        }


        // 다 빼고 나서 태우기
        for(int i=0; i<elvList.size(); i++ ) {
            List<Passenger> tList = takeList.get(i);
            Elevator elv = elvList.get(i);
            for(Passenger psg : tList) {
                if(!psg.takeElevator(elv)) {    // 엘리베이터 탑승 실패 시
                    // A passenger turned away at capacity places a new call from their start
                    // floor. This resets that floor's panel mode and may assign a different car.
                    ControlPanel scp = this.elevatorController.getControlPanelList().get(psg.getStart()+1);     // 승객의 시작층 제어패널
                    int waitNum = this.elevatorController.registerDestination(scp, psg.getDestination(), psg.getIsVip());    // 엘리베이터 호출 등록
                    psg.waitElevator(waitNum);
                }
            }
        }

        // Departed passengers are removed only after both passes, so the lists built above stay
        // consistent.
        for (Passenger psg : deletePList) {
            this.passengerList.remove(psg);
        }
        deletePList.clear();

        // 엘리베이터 움직이기
        for (Elevator elv : elvList) {
            // Cars move after the doors are handled. An open door keeps its car in place for this
            // tick.
            elv.move();
        }
        
        paint(); // Simulator 화면 그리기
    }

    public void registerUpdateObserver(IUpdateObserver ob) {
        this.updateObserver = ob;
    }

    public void paint() {
        if(this.updateObserver != null) {
            this.updateObserver.update();
        }
    }
}
