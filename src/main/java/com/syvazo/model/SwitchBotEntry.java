/*
 * Carries the list state of one switch device: its id and name, a status int, and UI flags for
 * favourite, offline, on, one-button mode, loading and no-status. Most setters return this so
 * calls can be chained while an entry is filled in; setLoadingOn returns nothing and ends a chain.
 * Identity rests on id alone, so entries with the same id match each other in lists, sets and maps
 * whatever their flags hold.
 */
package com.syvazo.model;

public class SwitchBotEntry {
	private String id;
	private String name;
	private int status;
	private boolean isCollected;
	private boolean isOffline;
	private boolean isOn;
	private boolean isOneBtn;
	private boolean isLoading;
	private boolean isLoadingOn;
	private boolean isNoStatus;

	public boolean isNoStatus() {
		return isNoStatus;
	}

	public SwitchBotEntry setNoStatus(boolean noStatus) {
		isNoStatus = noStatus;
		return this;
	}

	public boolean isLoadingOn() {
		return isLoadingOn;
	}

	public void setLoadingOn(boolean loadingOn) {
		isLoadingOn = loadingOn;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public SwitchBotEntry setLoading(boolean loading) {
		isLoading = loading;
		return this;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public SwitchBotEntry setCollected(boolean collected) {
		isCollected = collected;
		return this;
	}

	public boolean isOffline() {
		return isOffline;
	}

	public SwitchBotEntry setOffline(boolean offline) {
		isOffline = offline;
		return this;
	}

	public boolean isOn() {
		return isOn;
	}

	public SwitchBotEntry setOn(boolean on) {
		isOn = on;
		return this;
	}

	public boolean isOneBtn() {
		return isOneBtn;
	}

	public SwitchBotEntry setOneBtn(boolean oneBtn) {
		isOneBtn = oneBtn;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public SwitchBotEntry setStatus(int status) {
		this.status = status;
		return this;
	}

	public String getId() {
		return id;
	}

	public SwitchBotEntry setId(String id) {
		this.id = id;
		return this;
	}

	public String getName() {
		return name;
	}

	public SwitchBotEntry setName(String name) {
		this.name = name;
		return this;
	}

	public SwitchBotEntry() {
	}

	public SwitchBotEntry(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof SwitchBotEntry)) return false;
		SwitchBotEntry tmp = (SwitchBotEntry) obj;
		// Uses instanceof, so a subclass instance with the same id is equal. Two entries whose ids
		// are both null are also equal.
		return this.id == null ? tmp.id == null : this.id.equals(tmp.id);
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null id, which matches equals treating null ids as equal.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "SwitchBotEntry{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", status=" + status +
				", isCollected=" + isCollected +
				", isOffline=" + isOffline +
				", isEnable=" + isOn +
				", isOneBtn=" + isOneBtn +
				", isLoading=" + isLoading +
				", isLoadingOn=" + isLoadingOn +
				", isNoStatus=" + isNoStatus +
				'}';
	}
}
