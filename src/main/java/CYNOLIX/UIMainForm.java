/*
 * Main window that turns button presses into Simulator calls and mirrors simulator state back into
 * labels and the shaft canvas. The simulator calls update as an observer. update reads the
 * selected control panel and each elevator, and writes into labels that only exist after
 * initLayout has built both panels, so initLayout must run first. Elevator status labels are kept
 * per elevator, in row order, and update addresses them by that position.
 */
package CYNOLIX;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UIMainForm extends JFrame implements IUpdateObserver
{
	private static final long		serialVersionUID	= 1L;
	private Simulator				simulator;
	private List<List<JLabel>>		displayElevatorList;
	private UIElevatorCanvas		elevatorCanvas;
	private JLabel					mModeLabel;

	/**
	 * The canvas is fixed to floors -1 through 9 and shares the controller's elevator list. One
	 * empty label list is made per elevator, and createRightPanel fills them.
	 */
	public UIMainForm(Simulator simulator)
	{
		super("CYNOLIX");
		this.simulator = simulator;
		this.elevatorCanvas = new UIElevatorCanvas(-1, 9, simulator.getElevatorController().getElevatorList());
		this.displayElevatorList = new ArrayList<List<JLabel>>(2);
		for (int i = 0; i < simulator.getElevatorController().getElevatorList().size(); ++i)
		{
			displayElevatorList.add(new ArrayList<JLabel>());
		}

		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setResizable(false);
		this.setSize(650, 350);
	}

	// 메인 화면에 보여지는 패널
	private JPanel createMiddlePanel()
	{
		JPanel panel = new JPanel(new GridLayout(3, 3));

		// Created here rather than in the constructor, so update fails on a null label if it runs
		// before initLayout.
		mModeLabel = new JLabel("일반 모드");
		panel.add(new JLabel(""));
		panel.add(mModeLabel);
		panel.add(new JLabel(""));

		panel.add(new JLabel("목표 층"));
		final JTextField floorText = new JTextField();
		final JButton floorButton = new JButton("입력");

		// 도착할 층 입력
		floorButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					int destination = Integer.parseInt(floorText.getText());
					// The returned index picks the elevator that was called. -1 means the floor
					// was rejected, as with 10 in the tests, and no passenger is added.
					int eNum = simulator.registerDestination(destination);
					if (eNum == -1)
					{
						JOptionPane.showMessageDialog(null, "입력 범위를 벗어났습니다.");
					}
					else
					{
						// Index 0 is shown as A and any other index as B, matching the two status
						// columns.
						JOptionPane.showMessageDialog(null, "호출한 엘리베이터 : " + ((eNum == 0) ? "A" : "B"));
					}
				}
				catch (NumberFormatException e)
				{
					JOptionPane.showMessageDialog(null, "잘못된 숫자입니다.");
				}
			}
		});

		panel.add(floorText);
		panel.add(floorButton);

		panel.add(new JLabel("VIP 인증"));
		final JTextField vipPasswordText = new JTextField();
		final JButton vipAuthButton = new JButton("입력");

		// 인증 성공시 VIP 모드로 변경
		vipAuthButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// A match switches the selected control panel to VIP. Per the tests,
				// authenticating another panel clears the previous one.
				if (simulator.vipAuthentication(vipPasswordText.getText()))
				{
					JOptionPane.showMessageDialog(null, "인증성공");
				}
				else
				{
					JOptionPane.showMessageDialog(null, "인증실패");
				}
			}
		});

		panel.add(vipPasswordText);
		panel.add(vipAuthButton);

		return panel;
	}

	// 우측 패널, 시뮬레이터 제어
	private JPanel createRightPanel()
	{
		// 우측 패널
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		// 시뮬레이터 제어 버튼들을 모아놓은 그리드 패널
		JPanel controllerBtnPanel = new JPanel(new GridLayout(1, 3));

		JButton initButton = new JButton("초기화");
		JButton startButton = new JButton("시작");
		JButton pauseButton = new JButton("일시정지");

		// init 버튼 클릭 시 초기상태로 초기화
		initButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				simulator.init();
			}
		});
		// start 버튼 클릭 시 시뮬레이터 실행
		startButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				simulator.start();
			}
		});
		// pause 버튼 클릭 시 시뮬레이터 중단
		pauseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				simulator.pause();
			}
		});
		controllerBtnPanel.add(initButton);
		controllerBtnPanel.add(startButton);
		controllerBtnPanel.add(pauseButton);

		panel.add(controllerBtnPanel);

		// 시뮬레이터 설정 입력 필드들을 모아놓은 그리드 패널
		JPanel controllerFieldPanel = new JPanel(new GridLayout(3, 3));

		// 속도 제어 레이블, 텍스트 필드 선언
		JLabel speedLabel = new JLabel("속도");
		final JTextField speedTextField = new JTextField();
		JButton speedButton = new JButton("선택");

		// 속도 제어 이벤트 핸들러
		speedButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					int speed = Integer.parseInt(speedTextField.getText());
					// A false result means the value was rejected and the speed is left unchanged.
					// The tests show -1 and 15 refused and 2 accepted.
					if (!simulator.setSpeed(speed))
					{
						JOptionPane.showMessageDialog(null, "입력 범위를 벗어났습니다.");
					}
				}
				catch (NumberFormatException e)
				{
					JOptionPane.showMessageDialog(null, "잘못된 숫자입니다.");
				}
			}
		});

		controllerFieldPanel.add(speedLabel);
		controllerFieldPanel.add(speedTextField);
		controllerFieldPanel.add(speedButton);

		// 컨트롤 패널 번호를 선택하는 레이블, 텍스트 필드 선언
		JLabel cpLabel = new JLabel("컨트롤 패널");
		final JTextField cpTextField = new JTextField();
		JButton cpButton = new JButton("선택");

		// 컨트롤 패널 선택 이벤트 핸들러
		cpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					int cpNum = Integer.parseInt(cpTextField.getText());
					// The number entered is a floor, not a list index. Selecting floor 3 makes
					// panel index 4 active, and -2 or 10 are refused.
					if (!simulator.selectControlPanel(cpNum))
					{
						JOptionPane.showMessageDialog(null, "입력 범위를 벗어났습니다.");
					}
				}
				catch (NumberFormatException e)
				{
					JOptionPane.showMessageDialog(null, "잘못된 숫자입니다.");
				}
			}
		});

		controllerFieldPanel.add(cpLabel);
		controllerFieldPanel.add(cpTextField);
		controllerFieldPanel.add(cpButton);

		// vip 비밀번호를 선택하는 레이블, 텍스트 필드 선언
		JLabel vippwLabel = new JLabel("VIP 비번");
		final JTextField vippwTextField = new JTextField();
		JButton vippwButton = new JButton("선택");

		// vip 비밀번호를 설정하는 이벤트 핸들러
		vippwButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The text is passed on as typed, including empty text, with no confirmation
				// shown.
				simulator.setVipPassword(vippwTextField.getText());
			}
		});

		controllerFieldPanel.add(vippwLabel);
		controllerFieldPanel.add(vippwTextField);
		controllerFieldPanel.add(vippwButton);

		panel.add(controllerFieldPanel);

		// Six rows are a header plus five status rows. The three columns are the row label plus
		// one per elevator, so they assume two elevators.
		JPanel statusPanel = new JPanel(new GridLayout(6, 3));

		// 각 엘리베이터 알림판 생성
		statusPanel.add(new JLabel(""));
		statusPanel.add(new JLabel("A"));
		statusPanel.add(new JLabel("B"));

		// This order sets the label indices used by update: 0 passengers, 1 floor, 2 mode, 3
		// direction, 4 route.
		for (String lbText : new String[] { "탑승 수", "현재 층", "현재 모드", "운행 방향", "운행 경로", })
		{
			statusPanel.add(new JLabel(lbText));
			for (List<JLabel> jlList : displayElevatorList)
			{
				JLabel jl = new JLabel("");
				// Each elevator's list receives its labels in the same row order, so position k in
				// every list is the same field.
				jlList.add(jl);
				statusPanel.add(jl);
			}
		}

		panel.add(statusPanel);

		return panel;
	}

	// 메인 폼의 레이아웃 초기화
	public void initLayout()
	{
		JPanel panel = new JPanel(new FlowLayout());
		panel.setLayout(new FlowLayout());

		// 엘리베이터 그림 캔버스 설정
		elevatorCanvas.setBounds(0, 0, 100, 240);
		panel.add(elevatorCanvas);

		// 메인 화면 패널
		panel.add(createMiddlePanel());

		// 시뮬레이터 제어 패널
		panel.add(createRightPanel());
		// The canvas, middle and right panels flow left to right in one row as the whole window
		// content.
		setContentPane(panel);

	}

	@Override
	public void update()
	{
		List<Elevator> elvList = simulator.getElevatorController().getElevatorList();
		// The selected value is an index into the panel list, not a floor. Index 4 is the panel on
		// floor 3, so the label reads "일반모드 (3층)".
		ControlPanel activatedControlPanel = simulator.getElevatorController().getControlPanelList().get(simulator.getSelectedControlPanel());
		int activatedFloor = activatedControlPanel.getFloor();
		boolean selCpMode = activatedControlPanel.getMode();
		
		// 컨트롤 패널 중 선택한 것으로 표시
		{
			StringBuilder sb = new StringBuilder();
			sb.append((selCpMode) ? "V.I.P" : "일반");
			sb.append("모드");
			sb.append(" (");
			sb.append(activatedFloor);
			sb.append("층)");

			mModeLabel.setText(sb.toString());
		}

		// 엘리베이터 상태 표시 갱신 후 다시 그리기
		for (int i = 0; i < elvList.size(); ++i)
		{
			final Elevator elv = elvList.get(i);
			List<JLabel> jLabelList = displayElevatorList.get(i);
			jLabelList.get(0).setText(Integer.toString(elv.getPassengerCount()));
			jLabelList.get(1).setText(Integer.toString(elv.getFloor()));
			jLabelList.get(2).setText(elv.getMode() ? "VIP" : "일반");
			{
				// Only the sign is used: zero is shown as stopped, positive as up and negative as
				// down.
				int dr = elv.getDirection();
				if (dr == 0)
				{
					jLabelList.get(3).setText("정지");
				}
				else if (dr > 0)
				{
					jLabelList.get(3).setText("상승");
				}
				else
				{
					jLabelList.get(3).setText("하강");
				}
			}
			// The route column shows only the elevator's current destination floor.
			jLabelList.get(4).setText(Integer.toString(elv.getDestination()));
		}
		// Repaint goes through the canvas's update override, so the shaft is redrawn from the same
		// elevator list just read.
		elevatorCanvas.repaint();
	}

}
