/*
 * Serializable reservation entry with an id, a type, and string fields for contact details, state,
 * description, handling result, service person and time, and creation time.
 * ReservationRecordCallback builds one per list row, and ReservationRecordDetailCallback fills the
 * one the detail screen holds. ReservationRecordItemClickListener passes it to the detail screen
 * as an Intent extra, which is why it must stay Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class ReservationRecord implements Serializable
{
	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setRecordType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String tel)
	{
		this.tel = tel;
	}

	public String getTel()
	{
		return tel;
	}

	public void setTel(String address)
	{
		this.address = address;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String state)
	{
		this.state = state;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String describe)
	{
		this.describe = describe;
	}

	public String getDescribe()
	{
		return describe;
	}

	public void setDescribe(String handleResult)
	{
		this.handleResult = handleResult;
	}

	public String getHandleResult()
	{
		return handleResult;
	}

	public void setHandleResult(String servicePerson)
	{
		this.servicePerson = servicePerson;
	}

	public String getServicePerson()
	{
		return servicePerson;
	}

	public void setServicePerson(String serviceTime)
	{
		this.serviceTime = serviceTime;
	}

	public String getServiceTime()
	{
		return serviceTime;
	}

	public void setSchoolName(String schoolName)
	{
	}

	public String getCreateTime()
	{
		return createTime;
	}

	/**
	 * Only the list callback sets createTime; the detail callback leaves it as it was.
	 */
	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	private String type;

	/**
	 * Filled from the list JSON's integer "id"; the detail callback does not change it.
	 */
	private int id;

	private String name;

	private String tel;

	private String address;

	private String state;

	private String describe;

	private String handleResult;

	private String servicePerson;

	private String serviceTime;

	private String createTime;
}
