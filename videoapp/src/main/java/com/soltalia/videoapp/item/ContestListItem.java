/*
 * Holds one contest card, built whole by the constructor: its id, name, live flag and the program
 * type and id it is sent for, plus drawable name, button text and colour. There are no setters, so
 * a card never changes after construction.
 */
package com.soltalia.videoapp.item;

/**
 * A contest card: its drawable name, button text and colour, and the program it is sent for.
 */
public class ContestListItem {

    private String contestId;
    private String name;
    private String imageName;
    private String responseName;
    private boolean isLive;
    private ColorName colorName;
    private String programType;
    private String programId;

    /**
     * Argument order follows the fields; several Strings sit side by side, so swapping two still
     * compiles.
     */
    public ContestListItem(String contestId, String name, String imageName, String responseName, boolean isLive, ColorName colorName, String programType, String programId) {
        this.contestId = contestId;
        this.name = name;
        this.imageName = imageName;
        this.responseName = responseName;
        this.isLive = isLive;
        this.colorName = colorName;
        this.programType = programType;
        this.programId = programId;
    }

    public String getContestId() {
        return contestId;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public String getResponseName() {
        return responseName;
    }

    public boolean isLive() {
        return isLive;
    }

    public ColorName getColorName() {
        return colorName;
    }

    public String getProgramType() {
        return programType;
    }

    public String getProgramId() {
        return programId;
    }
}
