/*
 * Holds a role sign's row state: the long id key and the int isChangeName column, with plain
 * getters and setters used by the DAO.
 */
package com.syralor.blcx.domain.model.game.roleSign;

public abstract class RoleSignImpl {

  protected long id;
  protected int isChangeName;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getIsChangeName() {
    return isChangeName;
  }

  public void setIsChangeName(int isChangeName) {
    this.isChangeName = isChangeName;
  }

}
