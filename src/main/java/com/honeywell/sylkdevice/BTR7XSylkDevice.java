package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BPasswordConfig;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTR7XHomeScreenContainer;
import com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode;
import com.honeywell.sylkdevice.configuration.parameters.organize.BCategoryNode;
import com.honeywell.sylkdevice.configuration.parameters.organize.BParameterNode;
import com.honeywell.sylkdevice.resource.calculator.BResourceUsageMeter;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
        {
                @NiagaraProperty(
                    name = "homeScreenOptions",
                    type = "BTR7XHomeScreenContainer",
                    defaultValue = "new BTR7XHomeScreenContainer()"
                ),
                @NiagaraProperty(
                    name = "passwordProtection",
                    type = "BPasswordConfig",
                    defaultValue = "new BPasswordConfig()"
                ),
                @NiagaraProperty(
                    name = "sylkDeviceResourceUsage",
                    type = "BResourceUsageMeter",
                    defaultValue = "new BResourceUsageMeter()",
                    flags = 73
                ),
                @NiagaraProperty(
                    name = "categoriesAndParametersNode",
                    type = "BCategoriesAndParametersNode",
                    defaultValue = "new BCategoriesAndParametersNode()"
                )
        }
)
public abstract class BTR7XSylkDevice extends BSylkDevice {

    // String constants, kept XOR-masked
    private static final String[] STRINGS = decode(new String[] {"\u0006\u0004\u0003\u005b\u0062\u0001\u0010\u0007\u0052\u005b\u0003\u0003\u0012\u005a\u0034", "\u0012\u0010\u0001\u0056\u0066\u005d", "\u000b\u001f\u0005\u0056\u0067\u000b\u0015\u0030\u0058\u0065\u0004\u0018\u0014\u0042\u0079\u0003\u0005\u001a\u0058\u0065", "\u0012\u0010\u0001\u0056\u0066\u0007\u0005\u0016\u0045\u0045\r\u0005\u0035\u0058\u007e\u000c\u0015"});

    /**
     * Slot for the {@code homeScreenOptions} property.
     * @see #getHomeScreenOptions
     * @see #setHomeScreenOptions
     */
    public static final Property homeScreenOptions = newProperty(0, new BTR7XHomeScreenContainer(),
            null);

    /**
     * Slot for the {@code passwordProtection} property.
     * @see #getPasswordProtection
     * @see #setPasswordProtection
     */
    public static final Property passwordProtection = newProperty(0, new BPasswordConfig(), null);
    
    /**
     * Slot for the {@code sylkDeviceResourceUsage} property.
     * @see #getSylkDeviceResourceUsage
     * @see #setSylkDeviceResourceUsage
     */
          public static final Property sylkDeviceResourceUsage =
     newProperty(73, new BResourceUsageMeter(), null);
    
    /**
     * Slot for the {@code categoriesAndParametersNode} property.
     * @see #getCategoriesAndParametersNode
     * @see #setCategoriesAndParametersNode
     */
    public static final Property categoriesAndParametersNode = newProperty(0,  
            new BCategoriesAndParametersNode(), null);


    
    //////////////////////////////////////////////////////////////////
    // Property "homeScreenOptions"
    //////////////////////////////////////////////////////////////////
    
    /**
     * Get the {@code homeScreenOptions} property.
     * @see #homeScreenOptions
     */
    public BTR7XHomeScreenContainer getHomeScreenOptions() {
        return (BTR7XHomeScreenContainer) get(homeScreenOptions);
    }
    
    /**
     * Set the {@code homeScreenOptions} property.
     * @see #homeScreenOptions
     */
    public void setHomeScreenOptions(BTR7XHomeScreenContainer v) {
        set(homeScreenOptions, v, null);
    }
    
    //////////////////////////////////////////////////////////////////
    // Property "passwordProtection"
    //////////////////////////////////////////////////////////////////
    /**
     * Get the {@code passwordProtection} property.
     * @see #passwordProtection
     */
    public BPasswordConfig getPasswordProtection() {
        return (BPasswordConfig) get(passwordProtection);
    }
    
    /**
     * Set the {@code passwordProtection} property.
     * @see #passwordProtection
     */
    public void setPasswordProtection(BPasswordConfig v) {
        set(passwordProtection, v, null);
    }
    
    //////////////////////////////////////////////////////////////////
    // Property "sylkDeviceResourceUsage"
    //////////////////////////////////////////////////////////////////
    
    /**
     * Get the {@code sylkDeviceResourceUsage} property.
     * @see #sylkDeviceResourceUsage
     */
    public BResourceUsageMeter getSylkDeviceResourceUsage() {
        return (BResourceUsageMeter) get(sylkDeviceResourceUsage);
    }
    
    /**
     * Set the {@code sylkDeviceResourceUsage} property.
     * @see #sylkDeviceResourceUsage
     */
    public void setSylkDeviceResourceUsage(BResourceUsageMeter v) {
        set(sylkDeviceResourceUsage, v, null);
    }
    
    //////////////////////////////////////////////////////////////////
    // Property "categoriesAndParametersNode"
    //////////////////////////////////////////////////////////////////
    
    /**
     * Get the {@code categoriesAndParametersNode} property.
     * @see #categoriesAndParametersNode
     */
    public BCategoriesAndParametersNode getCategoriesAndParametersNode() {
        return (BCategoriesAndParametersNode) get(categoriesAndParametersNode);
    }
    
    /**
     * Set the {@code categoriesAndParametersNode} property.
     * @see #categoriesAndParametersNode
     */
    public void setCategoriesAndParametersNode(BCategoriesAndParametersNode v) {
        set(categoriesAndParametersNode, v, null);
    }
    
    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////
    
    @Override
    public Type getType() {
        return TYPE;
    }
    
    public static final Type TYPE = Sys.loadType(BTR7XSylkDevice.class);
    
    @Override
    public void doValidate(BISylkContainer container) {
        super.doValidate(container);
        
        // Password
        getPasswordProtection().doValidate(container);
        // HomeScreen options
        getHomeScreenOptions().doValidate(container);
        
        boolean invalidConfig = false;
        
        
        
        for (BCategoryNode categoryNode : getCategoriesAndParametersNode().getChildren(BCategoryNode.class)) {
            for (BParameterNode paramNode : categoryNode.getChildren(BParameterNode.class)) {
                List<String> errors = paramNode.doValidate();
                if (!errors.isEmpty()) {
                    invalidConfig = true;
                    for (String error : errors) {
                        container.logSylkMessage(Level.SEVERE, error);
                    }
                }
            }
        }
        if( invalidConfig ) {
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), SylkDeviceLexicon.getLexicon().getText(STRINGS[2]));
        }
    }
    
    @Override
    public void readAndUpdateParameterValuesFromOnlineSylkDevice() {
    }
    
    @Override
    public List<BSylkParam> getSylkParams(BISylkContainer container) {
        // Aggregate parameters by the key=<category_name>_<parameter_name>
        
        BComponent paramAndKey = new BComponent();
        
        for(BSylkParam param : super.getSylkParams(container)) {
            if(!param.getCategory().isEmpty()) {
                String key = param.getCategory()+'_'+param.getName();
                if(null == paramAndKey.get(key)) {
                    paramAndKey.add(key, param.getHandleOrd());
                } else {
                    paramAndKey.add(STRINGS[0], param.getHandleOrd());
                }
            } else {
                paramAndKey.add(STRINGS[1], param.getHandleOrd());
            }
        }
        return buildParameterList(paramAndKey);
    }
    
    /**
     * @param paramAndKey: Combination of unique keys and param ord. Unique keys are combination of category name and param name. 
     *                     Param ords are used to resolve actual parameters dynamically.
     * @return: A list of all available parameters
     */
    private List<BSylkParam> buildParameterList(BComponent paramAndKey) {
        List<BSylkParam> parameterList = new ArrayList<BSylkParam>();
        BCategoriesAndParametersNode node = getCategoriesAndParametersNode();
        node.loadCategoriesAndParameters();
        for (BCategoryNode categoryNode : node.getChildren(BCategoryNode.class)) {
            for (BParameterNode parameterNode : categoryNode.getChildren(BParameterNode.class)) {
                String key = categoryNode.getName()+'_'+parameterNode.getName();
                try {
                    //Add parameters according to category
                    BSylkParam param = (BSylkParam) parameterNode.getParameterOrd().resolve(Sys.getStation()).get();
                    parameterList.add(param);
                }
                catch (Exception e) {
                    SylkDeviceLogger.getLogger().log(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(STRINGS[3],new String[] { parameterNode.getParameterOrd().toString() }));
                    continue;
                }
                if (paramAndKey.get(key) != null) { //remove parameter from the list
                    paramAndKey.remove(key);
                }
            }
        }
        //Add rest of the parameters.
        Property [] paramKeys = paramAndKey.getPropertiesArray();
        for( Property param : paramKeys) {
            if( paramAndKey.get(param) instanceof BOrd) {
                BSylkParam sylkParam = (BSylkParam)((BOrd)paramAndKey.get(param)).resolve(Sys.getStation()).get();
                parameterList.add(sylkParam);
            }
        }
        return parameterList;
    }

    // Unmasks each string by XOR with a repeating five-value pattern
    private static String[] decode(String[] masked) {
        String[] plain = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            char[] chars = masked[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 55;
                    break;
                default:
                    mask = 11;
                    break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            plain[i] = new String(chars).intern();
        }
        return plain;
    }
    
}
