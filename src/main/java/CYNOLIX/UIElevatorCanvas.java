/*
 * Draws the elevator shaft off screen and copies it to the canvas in one step. Each floor from
 * highFloor down to lowFloor gets a labelled row, and the first two elevators from the shared list
 * are drawn as boxes at the left and right edges. Fill, border and inner border colours show
 * passengers, door state and mode.
 */
package CYNOLIX;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.List;

public class UIElevatorCanvas extends Canvas
{

	/**
	 * Skips AWT's default background clear before painting, so the screen is replaced in one step
	 * by the buffered image drawn in paint.
	 */
	@Override
	public void update(Graphics g)
	{
		paint(g);
	}

	private static final long	serialVersionUID	= 1L;
	private int					lowFloor;
	private int					highFloor;
	private List<Elevator>		elevatorList;

	public UIElevatorCanvas(int lowFloor, int highFloor, List<Elevator> elevatorList)
	{
		super();

		this.elevatorList = elevatorList;
		this.lowFloor = lowFloor;
		this.highFloor = highFloor;
	}

	@Override
	public void paint(Graphics g) // 화면에 보일때 실행
	{
		// Drawing into an off-screen image and copying it once at the end keeps partial frames
		// from showing.
		Image buffer = createImage(getWidth(), getHeight()); // 컴포넌트 크기만큼의 빈 이미지 생성
		Graphics bufferGraphics = buffer.getGraphics(); // 이미지에 그릴 그래픽 객체 생성
		bufferGraphics.clearRect(0, 0, getWidth(), getHeight()); // 화면 초기화

		// For the range -1 to 9 this gives 11 rows, in whichever order the two bounds are given.
		int floorCount = Math.abs(highFloor - lowFloor) + 1;
		int boxX = (int) (getWidth() * 0.2);
		int boxW = (int) (getWidth() * 0.6);
		// The height is split evenly across floors, less one pixel so the last rectangle fits. For
		// example, 240 / 11 = 21, so each row is 20.
		int boxH = getHeight() / floorCount - 1;

		for (int i = 0, boxY = 0; i < floorCount; ++i, boxY += boxH) // 각 층 수 표시
		{
			// Rows run top to bottom, so row i shows floor highFloor - i. Row 0 is floor 9 and row
			// 10 is floor -1.
			bufferGraphics.drawString(Integer.toString(highFloor - i), getWidth() / 2 - 5, boxY + 14);
			bufferGraphics.drawRect(boxX, boxY, boxW, boxH);
		}

		final int elvW = (int) (getWidth() * 0.2) - 1;
		final int elvH = boxH;
		// Exactly two elevators are drawn: index 0 against the left edge, index 1 against the
		// right. The list must hold at least two.
		for (int elvIndex = 0; elvIndex < 2; ++elvIndex)
		{
			Elevator elv = elevatorList.get(elvIndex);
			int elvX = (elvIndex == 0) ? 0 : getWidth()-elvW-1;
			// The row is measured from the top. With highFloor 9, an elevator on floor 0 sits at
			// row 9, so y = 9 * 20 = 180.
			int elvY = Math.abs(highFloor - elv.getFloor()) * elvH;

			// 승객이 탑승 했을 때, 승객수가 제한치를 넘으면 빨간색으로 표시
			if (elv.getPassengerCount() > 0)
			{
				// The fill is red when the limit check reports true and green otherwise. An empty
				// car gets no fill.
				if (elv.checkPassengerLimit())
				{
					bufferGraphics.setColor(Color.red);
				}
				else
				{
					bufferGraphics.setColor(Color.green);
				}
				bufferGraphics.fillRect(elvX, elvY, elvW, elvH);
			}
			// 문열림 표시(파랑 테두리), 문 닫힘 표시(검정 테두리)
			if (elv.getState())
			{
				bufferGraphics.setColor(Color.blue);
			}
			else
			{
				bufferGraphics.setColor(Color.black);
			}
			bufferGraphics.drawRect(elvX, elvY, elvW, elvH);
			// 모드 표시(노랑)
			if(elv.getMode())
			{
				// The yellow rectangle is inset by one pixel so it shows inside the door-state
				// border rather than over it.
				bufferGraphics.setColor(Color.yellow);
				bufferGraphics.drawRect(elvX + 1, elvY + 1, elvW - 2, elvH - 2);
			}
		}

		bufferGraphics.dispose();
		g.drawImage(buffer, 0, 0, this); // 생성한 이미지를 컴포넌트에 그림
	}
}
