<#assign baseName = base.className?uncap_first>
package ${entity.javaPackage};

/**
 * Entity mapped to table ${entity.tableName}, with the columns of ${base.className}.
 */
public class ${entity.className} extends ${base.className} {

    public ${entity.className}() {
    }

    public ${entity.className}(<#list base.properties as property>${property.javaType} ${property.propertyName}<#if property_has_next>, </#if></#list>) {
        super(<#list base.properties as property>${property.propertyName}<#if property_has_next>, </#if></#list>);
    }

    public ${entity.className}(${base.className} ${baseName}) {
<#list base.properties as property>
        this.${property.propertyName} = ${baseName}.${property.propertyName};
</#list>
    }

    /** Names the entity class that rows of this table stand for. */
    public Class<${base.className}> getUpdatingClass() {
        return ${base.className}.class;
    }
}
