package CYNOLIX;

/**
 * Tracks one call from a start floor to a destination, and which car it waits for or rides.
 */
public class Passenger {
    /*
     * state - 승객의 상태를 나타냅니다.
     * 0: 대기 중인 엘리베이터가 없는 상태, 음수: 대기 중인 엘리베이터 index+1의 음수, 양수: 탑승 중인 엘리베이터 index+1
     * 예시: 대기중인 엘리베이터 index가 0번째일 때 -1, 엘리베이터 index가 1번째일 때 -2
     * 탑승 중인 엘리베이터 index가 0번째일 때 +1 상태
     * isVip - 승객의 모드를 나타냅니다. true면 vip 모드, false면 normal 모드 입니다.
     */
    private int         start, destination;
    private int         state;
    private boolean     isVip;

    /**
     * 생성자 메서드. 승객의 승강장 번호, 목적지, 호출한 엘리베이터 번호, 탑승모드를 등록합니다.
     * @param floor 승객이 탑승하는 층
     * @param destination 승객의 목적지
     * @param waitElevatorNum 호출한 엘리베이터 번호
     * @param isVip 승객의 탑승모드
     */
    public Passenger(int floor, int destination, int waitElevatorNum, boolean isVip) {
        this.start = floor;
        this.destination = destination;
        waitElevator(waitElevatorNum);
        this.isVip = isVip;
    }

    /**
     * 승객의 대기하는 엘리베이터 번호를 등록합니다.
     * @param waitElevatorNum 대기할 엘리베이터 번호
     */
    public void waitElevator(int waitElevatorNum) {
        // Any negative car number, such as -1 from a same-floor call, leaves the passenger
        // unassigned (state 0). Update never boards such a passenger.
        if(waitElevatorNum+1>0) {
            this.state = -(waitElevatorNum+1);
        } else {
            this.state = 0;
        }
    }

    public int getStart() {
        return this.start;
    }

    public int getDestination() {
        return this.destination;
    }

    public int getState() {
        return this.state;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    /**
     * 엘리베이터에 승강을 시도합니다. 승강에 성공하면 state를 양수로 바꿉니다.
     * @param elevator 승강시도하는 엘리베이터 객체
     * @return 승강이 성공하면 true, 실패하면 false
     */
    public boolean takeElevator(Elevator elevator) {
        boolean isTaked = elevator.take();
        if(isTaked){
            // The sign flips from waiting to riding. For example, -2 (waiting for car index 1)
            // becomes 2.
            this.state *= -1;
        }
            return isTaked;
    }

    /**
     * 목적지로의 하차에 성공하면 state를 0으로 바꿉니다.
     * @param elevator 하차하는 엘리베이터 객체
     */
    public void outElevator(Elevator elevator) {
            elevator.getout();
            // A state of 0 after alighting marks the passenger for removal by the simulator.
            this.state = 0; 
    }
}
