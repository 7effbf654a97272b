/*
 * Holds a notice that an audience member is forbidden. It keeps an authorized value, a room and a
 * forbid flag in private fields with getters and setters. Unlike the other message classes here,
 * it has no XML annotations, so the fields map by name only if whatever fills them uses the
 * accessors.
 */
package com.talrera.bean.im;

@NameSpace(desc = "jabber:iq:notice:audience:forbidden")
public class LiveForbiddenIq {

    private int authorized;
    private Room room;
    private boolean forbid;

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    /**
     * Holds only the room id and its live length, both as ints that default to 0.
     */
    public static class Room {

        private int id;
        private int livelenth;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLivelenth() {
            return livelenth;
        }

        public void setLivelenth(int livelenth) {
            this.livelenth = livelenth;
        }
    }
}
