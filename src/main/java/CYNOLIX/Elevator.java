/*
 * Models one car that serves stops from six sorted lists, three VIP and three normal, where list 1
 * is the sweep under way, list 2 the sweep back and list 3 the one after. The controller prices a
 * call on every car with computeRouteCost and files it into the chosen car with
 * registerDestination. Each simulator tick runs closeDoor, openDoor and move in that order:
 * openDoor pops the head of the active list 1 when the car stands on it, and move does nothing
 * while the door is open. When list 1 empties, move promotes the later lists, and a VIP car
 * returns to normal mode once its VIP lists are all empty.
 */
package CYNOLIX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Elevator {
    /*
     * direction - 엘리베이터의 방향을 나타냅니다. 1이면 증가방향, -1이면 감소방향, 0이면 정지 입니다.
     * mode - 엘리베이터의 모드를 나타냅니다.(true : vip, false : normal)
     * state - 엘리베이터의 문 상태를 나타냅니다. true 이면 열린 상태, false이면 닫힌 상태입니다.
     * floor - 엘리베이터의 위치를 나타냅니다.
     * isFull - 엘리베이터가 가득 찼는지 아닌지를 나타냅니다.
     * passengerCount - 엘리베이터 탑승객 수를 나타냅니다.
     * vipRouteList1, vipRouteList2, vipRouteList3 - VIP를 위한 엘리베이터의 경로를 나타냅니다. vipRouteList1의 경로가 엘리베이터의 최우선 경로입니다.
     * routeList1, routeList2, routeList3 - Normal을 위한 엘리베이터의 경로를 나타냅니다. routeList1의 경로가 엘리베이터의 최우선 경로입니다.
     * limitPassengerCount - 엘리베이터 탑승객 제한 수를 나타냅니다.
     */
    private int         limitPassengerCount;
    /**
     * registerDestination adds a floor only when it is absent and re-sorts in the sweep's
     * direction, so get(0) is the next stop of that sweep.
     */
    private List<Integer> vipRouteList1;
    private List<Integer> vipRouteList2;
    private List<Integer> vipRouteList3;
    private List<Integer> routeList1, routeList2, routeList3;
    private int         direction;
    private boolean     mode;
    private boolean     state;
    private int         floor;
    private int         passengerCount;
    /**
     * Set by take when the count reaches the limit, and cleared by getout once it drops below.
     */
    private boolean     isFull;

    /**
     * 엘리베이터의 생성자 메서드. 기본 탑승객 제한 수를 입력받습니다.
     * @param limitCount 기본 탑승객 제한 수
     */
    public Elevator(int limitCount) {
        this.limitPassengerCount = limitCount;
        this.vipRouteList1 = new ArrayList<Integer>();
        this.vipRouteList2 = new ArrayList<Integer>();
        this.vipRouteList3 = new ArrayList<Integer>();
        this.routeList1 = new ArrayList<Integer>();
        this.routeList2 = new ArrayList<Integer>();
        this.routeList3 = new ArrayList<Integer>();
        // init clears the route lists, so they must exist before this call or clear would throw a
        // NullPointerException.
        init();
    }

    /**
     * 엘리베이터의 초기상태로 만듭니다. 엘리베이터의 위치가 0층이 되고, 엘리베이터의 방향이 정지되며, Normal모드가 됩니다.
     * 엘리베이터가 닫히고, 탑승객 수가 0이 되며, 엘리베이터의 등록된 모든 경로가 지워집니다.
     */
    public void init() {
        this.floor = 0;
        this.isFull = false;
        this.passengerCount = 0;
        this.state = false;
        this.mode = false;
        this.direction = 0;
        this.vipRouteList1.clear();
        this.vipRouteList2.clear();
        this.vipRouteList3.clear();
        this.routeList1.clear();
        this.routeList2.clear();
        this.routeList3.clear();
    }

    public int getDirection() {
        return this.direction;
    }

    public boolean getMode() {
        return this.mode;
    }

    public int getFloor() {
        return this.floor;
    }

    public boolean getState() {
        return this.state;
    }
    
    /**
     * Scans VIP lists before normal ones and list 1 before 2 and 3, whatever the car's mode; an
     * idle car reports its own floor, so pricing measures from where it stands.
     */
    public int getDestination() {
        if(vipRouteList1.size()>0) {
            return vipRouteList1.get(0);
        }
        else if(vipRouteList2.size()>0) {
            return vipRouteList2.get(0);
        }
        else if(vipRouteList3.size()>0) {
            return vipRouteList3.get(0);
        }
        else if(routeList1.size()>0) {
            return routeList1.get(0);
        }
        else if(routeList2.size()>0) {
            return routeList2.get(0);
        }
        else if(routeList3.size()>0) {
            return routeList3.get(0);
        } else {
            return floor;
        }
    }

    public int getPassengerCount() {
        return this.passengerCount;
    }

    /**
     * True only when take has set isFull and the count is within the limit: limit 20 with 20
     * riders gives true, while 19 gives false because getout cleared the flag.
     */
    public boolean checkPassengerLimit() {
        if(this.isFull) {       // 가득 찬 상태
            if(this.passengerCount<=this.limitPassengerCount) {     // 가득 찼지만 최대수용인원이하인 경우
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only the active mode's list 1, not the direction field: with two or more stops it
     * compares last with first, so [3, 7] gives 1 and [7, 3] gives -1; a single stop is compared
     * with the current floor; an empty list gives 0.
     */
    public int getRouteDirection() {
        int direction = 0;
        // 최우선 구간의 경로 방향만 고려한다
        if(mode) {  // The Elevator's mode is vip
            if(vipRouteList1.size()>1) {
                if(vipRouteList1.get(vipRouteList1.size()-1)>vipRouteList1.get(0)) {
                    direction = 1;
                }
                else if(vipRouteList1.get(vipRouteList1.size()-1)<vipRouteList1.get(0)) {
                    direction = -1;
                }
            }
            else if(vipRouteList1.size()==1) {
                if(vipRouteList1.get(0)>floor) {
                    direction = 1;
                }
                else if(vipRouteList1.get(0)<floor) {
                    direction = -1;
                }
            }
        } else {    // The Elevator's mode is Normal
            if(routeList1.size()>1) {
                if(routeList1.get(routeList1.size()-1)>routeList1.get(0)) {
                    direction = 1;
                }
                else if(routeList1.get(routeList1.size()-1)<routeList1.get(0)) {
                    direction = -1;
                }
            }
            else if(routeList1.size()==1) {
                if(routeList1.get(0)>floor) {
                    direction = 1;
                }
                else if(routeList1.get(0)<floor) {
                    direction = -1;
                }
            }
        }
        return direction;
    }

    /**
     * 엘리베이터의 현재 방향과 시작점, 목적지 경로를 비교하여 목적지까지의 탑승등록에 대한 비용을 계산합니다.
     * @param start 탑승시작층
     * @param destination 승객의 목적지
     * @param mode 탑승자의 모드
     * @return 탑승에 대한 비용 (음수: 이익, 양수: 비용)
     */
    public int computeRouteCost(int start, int destination, boolean mode) {
        int cost = 0;           // 목적지로 가게 되는 여정의 총 거리
        int cDirection = 0;     // 0이면 routeList1에서 처리 1이면 2에서 2면 3에서 처리
        int firstStop = getDestination();
        int direction = getRouteDirection();
        // cDirection is the tier the call would join: 0 when it runs the same way as the route and
        // the next stop is still short of the start, or on it with the door shut; 1 when it runs
        // the opposite way; 2 when the start is already behind.
        if(direction>0) {
            if(start<destination) {
                // Going up with next stop 3, a call from 5 to 8 gets tier 0; with next stop 6 it
                // gets tier 2.
                if(firstStop<start||(!state&&firstStop==start)) {
                    cDirection = 0;
                } else {
                    cDirection = 2;
                }
            } else {    // start>=destination
                cDirection = 1;
            }
        } else if(direction>=0){    // (may be Zero)
            cDirection = 2;
            // A car that still holds stops after list 1 is busy, so it is priced over all its lists.
            if(vipRouteList2.isEmpty()&&vipRouteList3.isEmpty()&&routeList2.isEmpty()&&routeList3.isEmpty()&&(!this.mode||routeList1.isEmpty())) {
                // Reached only with direction 0: an idle car at floor 4 called from 6 returns -|4
                // - 6| = -2. The controller prefers any non-positive cost to a positive one and,
                // among non-positive costs, the one nearest zero, so the nearest idle car wins.
                return -Math.abs(firstStop-start);
            }
        } else {    // direction<0
            if(start<=destination) {
                cDirection = 1;
            } else {    // start>destination
                // Going down with next stop 7, a call from 5 to 2 gets tier 0; with next stop 4 it
                // gets tier 2.
                if(firstStop>start||(!state&&firstStop==start)) {
                    cDirection = 0;
                } else {
                    cDirection = 2;
                }
            }
        }
        // 현재 엘리베이터의 층부터 등록된 경로를 따라 비용을 계산
        int cFloor = this.floor;    // 비용을 계산하기 위한 floor변수(가산했을 때 방향성을 고려하기 위해)
        // Each non-empty list adds its stop count, the travel to its head and the span from head
        // to tail, and the walk then continues from its tail: at floor 2 with only routeList1 [3,
        // 7], a normal call costs 2 + 1 + 4 = 7. The call's own floors never enter the sum.
        if(vipRouteList1.size()>0) {
            cost += vipRouteList1.size() + Math.abs(cFloor-vipRouteList1.get(0)) + Math.abs(vipRouteList1.get(0)-vipRouteList1.get(vipRouteList1.size()-1));
            cFloor = vipRouteList1.get(vipRouteList1.size()-1);
        }
        // A VIP call counts VIP lists 2 and 3 only when its tier is at or after them; a normal
        // call counts every VIP list, because a VIP-mode car drains those first.
        if(!mode||cDirection>0) {
            if(vipRouteList2.size()>0) {
                cost += vipRouteList2.size() + Math.abs(cFloor-vipRouteList2.get(0)) + Math.abs(vipRouteList2.get(0)-vipRouteList2.get(vipRouteList2.size()-1));
                cFloor = vipRouteList2.get(vipRouteList2.size()-1);
            }
        }
        if(!mode||cDirection>1) {
            if(vipRouteList3.size()>0) {
                cost += vipRouteList3.size() + Math.abs(cFloor-vipRouteList3.get(0)) + Math.abs(vipRouteList3.get(0)-vipRouteList3.get(vipRouteList3.size()-1));
                cFloor = vipRouteList3.get(vipRouteList3.size()-1);
            }
        }
        // Normal lists count for normal calls, and for VIP calls only while the car is in normal
        // mode; a VIP-mode car leaves them until its VIP lists are done. Lists 2 and 3 follow the
        // same tier gating as above.
        if(!mode||mode!=this.mode) {
            if(routeList1.size()>0) {
                cost += routeList1.size() + Math.abs(cFloor-routeList1.get(0)) + Math.abs(routeList1.get(0)-routeList1.get(routeList1.size()-1));
                cFloor = routeList1.get(routeList1.size()-1);
            }
            if(cDirection>0) {
                if(routeList2.size()>0) {
                    cost += routeList2.size() + Math.abs(cFloor-routeList2.get(0)) + Math.abs(routeList2.get(0)-routeList2.get(routeList2.size()-1));
                    cFloor = routeList2.get(routeList2.size()-1);
                }
            }
            if(cDirection>1) {
                if(routeList3.size()>0) {
                    cost += routeList3.size() + Math.abs(cFloor-routeList3.get(0)) + Math.abs(routeList3.get(0)-routeList3.get(routeList3.size()-1));
                    cFloor = routeList3.get(routeList3.size()-1);
                }
            }
        }
        System.out.println(start+" to " + destination + " cost : " + cost);
        return cost;
    }

    /**
     * Uses the same list choice as computeRouteCost, except that a busy car with no route
     * direction is priced over all its lists. The controller's ranking therefore matches the list
     * the call actually joins.
     */
    public void registerDestination(int start, int destination, boolean mode) {
        // Tiers match computeRouteCost when a route direction exists; sortD picks descending order
        // for the list that takes the call.
        int cDirection = 0;
        boolean sortD = false;
        // A car going up with list 1 [3, 7] that gets a call from 5 to 8 adds it to list 1, giving
        // [3, 5, 7, 8].
        int firstStop = getDestination();
        int direction = getRouteDirection();
        if(direction>0) {
            if(start<destination) {
                if(firstStop<start||(this.state==false&&firstStop==start)) {
                    cDirection = 0;
                } else {
                    cDirection = 2;
                }
            } else {    // start>=destination
                // A downward trip on an upward route goes to tier 1, sorted high to low.
                cDirection = 1;
                sortD = true;
            }
        } else if (direction<0) {
            // On a downward route tiers 0 and 2 sort high to low; tier 1 keeps ascending order for
            // upward trips.
            if(start>destination) {
                if(firstStop>start||(state==false&&firstStop==start)) {
                    cDirection = 0;
                    sortD = true;
                } else {
                    cDirection = 2;
                    sortD = true;
                }
            } else {    // start <= destination
                cDirection = 1;
            }
        } else {    // (may be Zero)
            // With no route direction the call always goes to list 1, sorted by its own direction:
            // into an empty list, a call from 6 to 2 gives [6, 2].
            cDirection = 0;
            if(start>destination) {
                sortD = true;
            }
        }
        // The whole list is re-sorted, so stops already in it are reordered along with the new
        // floors; the first comparator puts larger floors first, the second smaller ones.
        Comparator<Integer> cmptr;
        if(sortD) {
            cmptr = new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if(o1>o2) {
                        return -1;
                    } else if(o1<o2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
        } else {
            cmptr = new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if(o1>o2) {
                        return 1;
                    } else if(o1<o2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            };
        }


        if(mode){ //VIP 모드이면
            switch (cDirection) {
                case 0:
                    // Floors already listed are not added again, so calls sharing a floor share
                    // one stop.
                    if(!vipRouteList1.contains(start)) {
                        vipRouteList1.add(start);
                    }
                    if(!vipRouteList1.contains(destination)) {
                        vipRouteList1.add(destination);
                        // If the destination is new here and the next tier begins at that floor,
                        // that head is dropped, since this tier now stops there: list 1 [2, 5]
                        // plus a call from 3 to 8, with list 2 headed by 8, leaves list 2 without
                        // that 8.
                        if(vipRouteList2.size()>0&&vipRouteList2.get(0)==destination) {
                            vipRouteList2.remove(0);
                        }
                    }
                    Collections.sort(vipRouteList1, cmptr);
                    break;
                case 1:
                    if(!vipRouteList2.contains(start)) {
                        vipRouteList2.add(start);
                    }
                    if(!vipRouteList2.contains(destination)) {
                        vipRouteList2.add(destination);
                        if(vipRouteList3.size()>0&&vipRouteList3.get(0)==destination) {
                            vipRouteList3.remove(0);
                        }
                    }
                    Collections.sort(vipRouteList2, cmptr);
                    break;
                case 2:
                    if(!vipRouteList3.contains(start)) {
                        vipRouteList3.add(start);
                    }
                    if(!vipRouteList3.contains(destination)) {
                        vipRouteList3.add(destination);
                    }
                    Collections.sort(vipRouteList3, cmptr);
                    break;
                default:
                    break;
            }
            // Any VIP registration puts the car in VIP mode, so move and openDoor then work from
            // the VIP lists.
            this.mode = true;
        } else {
            // A normal call leaves the mode unchanged; a VIP-mode car reaches these lists only
            // after move returns it to normal.
            switch (cDirection) {
                case 0:
                    if(!routeList1.contains(start)) {
                        routeList1.add(start);
                    }
                    if(!routeList1.contains(destination)) {
                        routeList1.add(destination);
                        if(routeList2.size()>0&&routeList2.get(0)==destination) {
                            routeList2.remove(0);
                        }
                    }
                    Collections.sort(routeList1, cmptr);
                    break;
                case 1:
                    if(!routeList2.contains(start)) {
                        routeList2.add(start);
                    }
                    if(!routeList2.contains(destination)) {
                        routeList2.add(destination);
                        if(routeList3.size()>0&&routeList3.get(0)==destination) {
                            routeList3.remove(0);
                        }
                    }
                    Collections.sort(routeList2, cmptr);
                    break;
                case 2:
                    if(!routeList3.contains(start)) {
                        routeList3.add(start);
                    }
                    if(!routeList3.contains(destination)) {
                        routeList3.add(destination);
                    }
                    Collections.sort(routeList3, cmptr);
                    break;
                default:
                    break;
            }
        }
        System.out.print("routeList1 : ");
        System.out.println(routeList1);
        System.out.print("routeList2 : ");
        System.out.println(routeList2);
        System.out.print("routeList3 : ");
        System.out.println(routeList3);
    }

    /**
     * Acts only with the door shut; each call moves at most one floor toward the head of the
     * active list 1, and on that floor sets direction 0 so that openDoor pops it on the next tick.
     */
    public void move() {
        if(state==false) {
            if(mode) {  // vip mode
                if(vipRouteList1.size()==0) {   // 최우선 리스트가 비었으면 다음 리스트를 당겨옴
                    if(vipRouteList2.size()!=0) {
                        // Both tiers shift up as copies and list 3 is emptied; with list 2 empty,
                        // list 3 moves straight to list 1.
                        vipRouteList1 = new ArrayList<Integer>(vipRouteList2);
                        vipRouteList2 = new ArrayList<Integer>(vipRouteList3);
                        vipRouteList3.clear();
                    } else if(vipRouteList3.size()!=0) {
                        vipRouteList1 = new ArrayList<Integer>(vipRouteList3);
                        vipRouteList3.clear();
                    }
                }
                if(vipRouteList1.size()>0) {
                    int nextDest = vipRouteList1.get(0);
                    if(floor<nextDest) {
                        direction = 1;
                    } else if(floor>nextDest) {
                        direction = -1;
                    } else {
                        direction = 0;
                    }
                } else {
                    // The normal block below runs in this same call, since it tests mode afresh.
                    mode = false;
                }
            }
            if(mode==false) {  // normal mode

                if(routeList1.size()==0) {   // 최우선 리스트가 비었으면 다음 리스트를 당겨옴
                    if(routeList2.size()!=0) {
                        routeList1 = new ArrayList<Integer>(routeList2);
                        routeList2 = new ArrayList<Integer>(routeList3);
                        routeList3.clear();
                    } else if(routeList3.size()!=0) {
                        routeList1 = new ArrayList<Integer>(routeList3);
                        routeList3.clear();
                    }
                }

                if(routeList1.size()>0) {
                    int nextDest = routeList1.get(0);
                    if(floor<nextDest) {
                        direction = 1;
                    } else if(floor>nextDest) {
                        direction = -1;
                    } else {
                        direction = 0;
                    }
                } else {
                    // With every normal list empty, the car stays idle.
                    direction = 0;
                }
            }
            floor += direction;
        }
    }

    /**
     * Popping the head marks the stop served; while the door stays open, move skips the tick.
     */
    public void openDoor() {
        if(state==false) {
            if(mode) {
                if(vipRouteList1.size()>0) {
                    if(vipRouteList1.get(0) == floor) {
                        state = true;
                        vipRouteList1.remove(0);
                    }
                }
            } else {
                if(routeList1.size()>0) {
                    if(routeList1.get(0) == floor) {
                        state = true;
                        routeList1.remove(0);
                    }
                }
            }
        }
    }

    /**
     * The simulator calls this for every car before openDoor each tick, so a door opened on one
     * tick is shut at the start of the next.
     */
    public void closeDoor() {
        state = false;
    }

    /**
     * At the limit it returns false, and the simulator then re-registers that rider's call through
     * the controller.
     */
    public boolean take() {
        if(this.limitPassengerCount>this.passengerCount) {
            this.passengerCount++;
            if(this.limitPassengerCount == this.passengerCount) {
                this.isFull = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Limit 20 with 20 riders: when one leaves, 19 < 20, so isFull clears.
     */
    public void getout() {
        this.passengerCount--;
        if(this.limitPassengerCount>this.passengerCount) {
            this.isFull = false;
        }
    }
}
