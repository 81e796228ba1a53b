package CYNOLIX;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class testSimulator {
	/**
	 * Fixtures are shared by all tests; setUp() calls init() before each test so state from one
	 * test does not carry into the next.
	 */
	static Simulator testSml;
	static ElevatorController testEc;
	static Elevator testElv;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		testSml = new Simulator();
		testEc = testSml.getElevatorController();
		testElv = testEc.getElevatorList().get(0);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		// Stops the running simulator so time no longer advances once the tests end.
		testSml.pause();// test중 시간이 흐르는것을 멈춤
	}

	@Before
	public void setUp() throws Exception {
		testSml.init();// 각 테스트 실행전에 simulator를 초기상태로 초기화
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testInit() {
		// simulator에 승객이 없는지 확인
		assertEquals(0, testSml.getPassengerList().size());
		// 선택된 controlpanel 확인
		assertEquals(1, testSml.getSelectedControlPanel());
		
		for (Elevator elv : testEc.getElevatorList()) {
			// elevatorcontroller에 엘리베이터가 제대로 생성되었는지 확인
			assertEquals(0,elv.getFloor());
			assertEquals(0,elv.getPassengerCount());
			assertEquals(false,elv.checkPassengerLimit());
			assertEquals(false, elv.getState());
			assertEquals(0, elv.getDirection());
			assertEquals(false, elv.getMode());
			assertEquals(0,elv.getDestination());
		}
		// elevatorcontroller의 모든 controlpanel이 V.I.P 모드가 아닌지 체크
		for (ControlPanel pnl : testEc.getControlPanelList()) {
			assertEquals(false, pnl.getMode());
		}
	}

	@Test
	public void testStart() {
		// 가동 상태 체크
		testSml.start();
		assertEquals(true, (testSml.getIsRunning()));
		// Every test that starts the simulator pauses it again, so time does not keep changing
		// state in later tests.
		testSml.pause();
	}

	@Test
	public void testPause() {
		testSml.start();
		testSml.pause();
		assertEquals(false, (testSml.getIsRunning()));
	}

	@Test
	public void testSetSpeed() {
		testSml.start();
		boolean result = testSml.setSpeed(2);
		assertEquals(true,result);
		// 입력된 값이 제대로 적용되었는지 확인
		assertEquals(2, testSml.getSpeed());
		// 범위를 벗어난 값이 거부되는지 확인
		result = testSml.setSpeed(-1);
		assertEquals(false,result);
		assertEquals(2, testSml.getSpeed());// 속도가 변경되지 않았는지 확인
		// Both -1 and 15 fall outside the accepted range, and a rejected value leaves the speed
		// unchanged.
		result = testSml.setSpeed(15);
		assertEquals(false,result);
		assertEquals(2, testSml.getSpeed());// 속도가 변경되지 않았는지 확인
		testSml.pause();
	}

	@Test
	public void testSelectControlPanel() {
		// controlpanel 선택 제대로 되는지 확인
		boolean result = testSml.selectControlPanel(3);
		assertEquals(true,result);
		// elevatorController에서 controlpanel을 제대로 선택했는지 확인
		assertEquals(4, testSml.getSelectedControlPanel());
		
		// -2 and 10 are rejected and the selection stays at 4, so the accepted arguments here run
		// from -1 to 9.
		result = testSml.selectControlPanel(-2);
		assertEquals(false,result);
		assertEquals(4, testSml.getSelectedControlPanel());
		
		result = testSml.selectControlPanel(10);
		assertEquals(false,result);
		assertEquals(4, testSml.getSelectedControlPanel());
	}

	@Test
	public void testSetVipPwAndVipAuth() {
		// vip 비밀번호 설정 및 인증
		testSml.selectControlPanel(0);
		testSml.setVipPassword("1234");
		testSml.vipAuthentication("1234");
		// 인증받은 controlpanel만 V.I.P 모드인지 체크
		assertEquals(true, testEc.getControlPanelList().get(1).getMode());
		// 다른 controlpanel 비밀번호 설정 및 인증
		testSml.selectControlPanel(9);
		testSml.setVipPassword("4321");
		testSml.vipAuthentication("4321");
		// 인증받은 controlpanel만 V.I.P 모드인지 체크
		assertEquals(true, testEc.getControlPanelList().get(10).getMode());
		// 이전 인증된 controlpanel의 V.I.P 모드가 풀렸는지 체크
		assertEquals(false, testEc.getControlPanelList().get(1).getMode());
	}

	@Test
	public void testRegisterDestination() {
		// 정상적으로 엘리베이터가 제어되는지 확인
		// 일반 모드의 controlpanel 체크
		testSml.selectControlPanel(3);
		int selElvNum = testSml.registerDestination(9);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		// 선택한 elevator 정상 선택, 가고자 하는 층 지정 확인
		assertEquals(3,testEc.getElevatorList().get(selElvNum).getDestination());
		// 하층등 선택시 체크
		testSml.selectControlPanel(2);
		selElvNum = testSml.registerDestination(-1);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		assertEquals(2,testEc.getElevatorList().get(selElvNum).getDestination());
		// controlpanel에서 가까운 엘리베이터를 선택했는지 확인
		testSml.selectControlPanel(1);
		selElvNum = testSml.registerDestination(5);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		assertEquals(2,testEc.getElevatorList().get(selElvNum).getDestination());
		// 최단거리를 구하는 과정에서 탑승자수 포함되는지 check
		testSml.selectControlPanel(2);
		selElvNum = testSml.registerDestination(5);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		assertEquals(3,testEc.getElevatorList().get(selElvNum).getDestination());
		testSml.selectControlPanel(1);
		selElvNum = testSml.registerDestination(5);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		assertEquals(2,testEc.getElevatorList().get(selElvNum).getDestination());
		// V.I.P controlpanel 체크
		testSml.selectControlPanel(-1);
		testSml.vipAuthentication("0000");
		selElvNum = testSml.registerDestination(5);
		System.out.println(new StringBuilder().append("elv : ").append(selElvNum).toString());
		// After VIP authentication at floor -1, the chosen elevator heads to -1 and switches to
		// VIP mode.
		assertEquals(-1,testEc.getElevatorList().get(selElvNum).getDestination());
		assertEquals(true,testEc.getElevatorList().get(selElvNum).getMode());
	}
	
	@Test
	public void testIdleCarBeatsCarWithLaterStops() {
		testSml.registerDestination(1);
		testSml.registerDestination(1);
		testSml.selectControlPanel(2);
		assertEquals(0, testSml.registerDestination(0));
		testSml.update();
		testSml.update();
		testSml.update();
		// A는 1층에서 문이 열린 채 2층 호출이 남아 있고, B는 1층에서 쉬고 있음
		assertEquals(1, testSml.registerDestination(5));
	}

	@Test
	public void testUpdate() {
		// simulator가 꺼져있는 상태
		// controlpanel 선택 후 destination 설정
		testSml.selectControlPanel(1);
		testSml.registerDestination(3);
		testSml.selectControlPanel(2);
		testSml.registerDestination(-1);
		// simulator가 timeinterval 이후에 업데이트 되므로 몇번 업데이트 후 상태 체크
		testSml.update();
		testSml.update();
		testSml.update();
		testSml.update();
		testSml.update();
		// 도착 후 승객체크
		assertEquals(1, testSml.getPassengerList().size());// 등록 승객 1명 남았는지 확인
		testSml.update();
		testSml.update();
		assertEquals(0, testSml.getPassengerList().size());// 모든 등록 승객이 도착했는지 확인
	}

	@Test
	public void testInitStopsRunningSimulation() {
		testSml.start();
		testSml.init();
		assertEquals(false, testSml.getIsRunning());
		// 초기화 후 다시 시작할 수 있는지 확인
		testSml.start();
		assertEquals(true, testSml.getIsRunning());
		testSml.pause();
	}

	@Test
	public void testCarStopsAtItsFloorWhenNextListStartsThere() {
		testSml.selectControlPanel(0);
		testSml.registerDestination(9);
		testSml.update();
		testSml.selectControlPanel(5);
		testSml.registerDestination(2);
		testSml.update();
		testSml.selectControlPanel(9);
		testSml.registerDestination(3);
		for (int i = 0; i < 40 && testSml.getPassengerList().size() > 0; i++) {
			testSml.update();
			for (Elevator elv : testEc.getElevatorList()) {
				// 존재하지 않는 층(10, -2)으로 가지 않는지 확인
				assertEquals(true, elv.getFloor() >= -1 && elv.getFloor() <= 9);
			}
		}
		assertEquals(0, testSml.getPassengerList().size());
	}

	@Test
	public void testFullCarRefusesAndPassengerCallsAgain() {
		for (int i = 0; i < 22; i++) {
			testSml.registerDestination(5);
		}
		testSml.update();
		// 20명만 탑승하고, 거부된 승객은 다시 호출해서 결국 모두 도착
		assertEquals(20, testElv.getPassengerCount());
		assertEquals(true, testElv.checkPassengerLimit());
		for (int i = 0; i < 20 && testSml.getPassengerList().size() > 0; i++) {
			testSml.update();
		}
		assertEquals(0, testSml.getPassengerList().size());
	}

	@Test
	public void testVipCallServedFirst() {
		testSml.selectControlPanel(0);
		testSml.registerDestination(9);
		testSml.update();
		testSml.selectControlPanel(1);
		testSml.registerDestination(-1);
		testSml.update();
		testSml.selectControlPanel(5);
		testSml.vipAuthentication("0000");
		testSml.registerDestination(2);
		Passenger normal = testSml.getPassengerList().get(1);
		Passenger vip = testSml.getPassengerList().get(2);
		// 같은 엘리베이터를 기다리는 일반 승객은 V.I.P 승객이 내릴 때까지 타지 못함
		for (int i = 0; i < 20 && testSml.getPassengerList().contains(vip); i++) {
			testSml.update();
			assertEquals(true, normal.getState() < 0);
		}
		assertEquals(false, testSml.getPassengerList().contains(vip));
	}

	@Test
	public void testRejectedPasswordAndDestination() {
		testSml.setVipPassword("1234");
		assertEquals(false, testSml.vipAuthentication("0000"));
		assertEquals(false, testEc.getControlPanelList().get(1).getMode());
		// 존재하지 않는 층은 호출되지 않음
		assertEquals(-1, testSml.registerDestination(10));
		assertEquals(0, testSml.getPassengerList().size());
	}

	@Test
	public void testCallWhileTimerThreadUpdates() throws Exception {
		final Throwable[] failure = new Throwable[1];
		final AtomicBoolean done = new AtomicBoolean();
		Thread ticker = new Thread() {
			public void run() {
				try {
					while (!done.get()) {
						testSml.update();
					}
				} catch (Throwable e) {
					failure[0] = e;
				}
			}
		};
		ticker.start();
		// 타이머 스레드가 갱신하는 중에 호출해도 승객 목록이 깨지지 않는지 확인
		try {
			for (int i = 0; i < 2000 && ticker.isAlive(); i++) {
				testSml.registerDestination(i % 2 == 0 ? 5 : -1);
			}
		} finally {
			done.set(true);
			ticker.join();
		}
		assertEquals(null, failure[0]);
	}

}
