package com.sap.platin.wdp.control.policies;

import com.sap.platin.base.util.policies.ContainerPolicyI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicySet;

import java.awt.Component;
import java.util.Hashtable;

public class TraversalPolicyMapperWdp
{
    // Intentionally empty: no WDP specific policies are registered.
    public void putWdpPolicies(GuiFocusTraversalPolicyManager self,
        Hashtable<Class<? extends java.awt.Component>,GuiFocusTraversalPolicySet> policies)
    {  
    }

    // Intentionally empty: the given policy is left unchanged.
    public static void setupPolicy(ContainerPolicyI policy)
    {
    }
    

}
