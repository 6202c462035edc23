package com.alvabex.treasy.bean;

/**
 * One subject of the subject-choice dialogs, built in code: id, name and whether it is ticked.
 */
public class SingleSubjectBean {
    private int id;
    private String name;
    private boolean checked;

    public SingleSubjectBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
