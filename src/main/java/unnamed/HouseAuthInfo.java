/*
 * Serializable bean holding six strings, area, ridgepole, roomNum, houseOwner, idType and idNum,
 * each with a plain getter and setter. The same six names are the JSON keys
 * UserInfoAuthenticationCallback reads, though that callback writes them straight to views rather
 * than into this bean.
 */
package unnamed;

import java.io.Serializable;

public final class HouseAuthInfo implements Serializable
{
	public String getArea()
	{
		return area;
	}

	public void setArea(String area)
	{
		this.area = area;
	}

	public String getRidgepole()
	{
		return ridgepole;
	}

	public void setRidgepole(String ridgepole)
	{
		this.ridgepole = ridgepole;
	}

	public String getRoomNum()
	{
		return roomNum;
	}

	public void setRoomNum(String roomNum)
	{
		this.roomNum = roomNum;
	}

	public String getHouseOwner()
	{
		return houseOwner;
	}

	public void setHouseOwner(String houseOwner)
	{
		this.houseOwner = houseOwner;
	}

	public String getIdType()
	{
		return idType;
	}

	public void setIdType(String idType)
	{
		this.idType = idType;
	}

	public String getIdNum()
	{
		return idNum;
	}

	public void setIdNum(String idNum)
	{
		this.idNum = idNum;
	}

	public void setStatus(int i)
	{

	}

	private String area;

	private String ridgepole;

	private String roomNum;

	private String houseOwner;

	private String idType;

	private String idNum;
}
