package Storage;

public class costCenters {

	/**
	 * Variable that is used to get, set Number of elements tag from the
	 * response
	 */
	private String numElements;
	/**
	 * Variable that is used to get, set Total of elements tag from the response
	 */
	private String totalElements;
	/**
	 * Variable used to get or set the costCenterId returned from server
	 * 
	 */
	private String costCenterId;
	/**
	 * Variable used to get or set the costCenterName returned from server
	 * 
	 */
	private String costCenterName;
	/**
	 * Variable used to get or set the costCenterDescription returned from server
	 * 
	 */
	private String costCenterDescription;

	private String costCenterNumber;
	
	private String costCenterChildren;
	
	private String canSelectCenter;
		
	/**
	 * Method that will set the numElements
	 * */
	public void setNumElements(String numElements) {
		this.numElements = numElements;
	}

	/**
	 * Method that will get the numElements
	 * */
	public String getNumElements() {
		return numElements;
	}

	/**
	 * Method that will set the totalElements
	 * */
	public void setTotalElements(String totalElements) {
		this.totalElements = totalElements;
	}

	/**
	 * Method that will get the totalElements
	 * */
	public String getTotalElements() {
		return this.totalElements;
	}

	/**
	 * Method that will set the costCenterId
	 * */
	public void setCostCenterId(String costCenterId) {
		this.costCenterId = costCenterId;
	}

	/**
	 * Method that will get the costCenterId
	 * */
	public String getCostCenterId() {
		return this.costCenterId;
	}

	/**
	 * Method that will set the costCenterName
	 * */
	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	/**
	 * Method that will get the costCenterName
	 * */
	public String getCostCenterName() {
		return this.costCenterName;
	}

	/**
	 * Method that will set the costCenterDescription
	 * */
	public void setCostCenterDescription(String costCenterDescription) {
		this.costCenterDescription = costCenterDescription;
	}

	/**
	 * Method that will get the CostCenterDescription
	 * */
	public String getCostCenterDescription() {
		return this.costCenterDescription;
	}
	
	public void setCostCenterNumber(String costCenterNumber) {
		this.costCenterNumber = costCenterNumber;
	}
	
	public String getCostCenterNumber() {
		return this.costCenterNumber;
	}
	
	public void setCostCenterChildren(String costCenterChildren) {
		this.costCenterChildren = costCenterChildren;
	}
	
	public String getCostCenterChildren() {
		return this.costCenterChildren;
	}
	
	public void setCanSelectCenter(String canSelectCenter) {
		this.canSelectCenter = canSelectCenter;
	}
	public String getCanSelectCenter() {
		return this.canSelectCenter;
	}
	
}
