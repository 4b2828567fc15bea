/*
 * Serializable record holding an integer id, an integer pid and a name, each field carrying its
 * own annotation; getters expose only id and name.
 */
package unnamed;

import java.io.Serializable;

public final class AnnotatedItem implements Serializable {
	public AnnotatedItem(int id,int pid,String name,String ownerName, String isDel){
		this.id=id;
		this.pid=pid;
		this.name = name;
	}
	@FirstMarker
    private int id;
	@Column2
	private int pid;
	@Label
    private String name;

    public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}
   
}
